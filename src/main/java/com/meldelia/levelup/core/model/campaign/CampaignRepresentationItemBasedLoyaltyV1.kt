package com.meldelia.levelup.core.model.campaign

/**
 * An item-based loyalty campaign as the user stands in it: buying [requiredItemCount] items
 * ([requiredItemPlural] names them) earns [rewardTitle]; [progressItemCount] are the items
 * bought toward it.
 */
data class CampaignRepresentationItemBasedLoyaltyV1(
    val progressItemCount: Long = 0,
    val requiredItemCount: Long = 0,
    val requiredItemPlural: String = "",
    val rewardTitle: String = ""
)
