package com.meldelia.levelup.core.model.campaign

import com.meldelia.levelup.core.model.MonetaryValue

/**
 * A visit-based loyalty campaign as the user stands in it: [requiredVisitCount] visits earn
 * [earnAmount]; [progressVisitCount] are the visits toward the next reward.
 */
data class CampaignRepresentationVisitBasedLoyaltyV1(
    val earnAmount: MonetaryValue = MonetaryValue(0),
    val progressVisitCount: Long = 0,
    val requiredVisitCount: Long = 0
)
