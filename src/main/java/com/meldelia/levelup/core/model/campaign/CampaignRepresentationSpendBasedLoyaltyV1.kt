package com.meldelia.levelup.core.model.campaign

import com.meldelia.levelup.core.model.MonetaryValue

/**
 * A spend-based loyalty campaign as the user stands in it: spending [requiredSpendAmount] earns
 * [earnAmount]; [progressAmount] is the spend toward the next reward, counted until
 * [progressPeriodResetsAt] (ISO time; empty when progress never resets).
 */
data class CampaignRepresentationSpendBasedLoyaltyV1(
    val earnAmount: MonetaryValue = MonetaryValue(0),
    val progressAmount: MonetaryValue = MonetaryValue(0),
    val progressPeriodResetsAt: String = "",
    val requiredSpendAmount: MonetaryValue = MonetaryValue(0)
)
