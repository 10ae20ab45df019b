package com.meldelia.levelup.core.model.campaign

import com.meldelia.levelup.core.model.MonetaryValue

/**
 * A spend-based status campaign as the user stands in it: the levels ([spendBasedGoals], each
 * reached by spending its [SpendBasedGoal.requiredSpendAmount]), the level a user starts at
 * ([baselineGoal]) and what the user has spent ([progressAmount]).
 */
data class CampaignRepresentationSpendBasedStatusV1(
    val baselineGoal: SpendBasedGoal? = null,
    val progressAmount: MonetaryValue = MonetaryValue(0),
    val spendBasedGoals: List<SpendBasedGoal> = emptyList()
) {
    /** One status level: its name's parts, colour, description and the spend that reaches it. */
    data class SpendBasedGoal(
        val id: Long = 0,
        val accomplished: Boolean = false,
        val color: String? = null,
        val conceptArticle: String? = null,
        val conceptModifier: String? = null,
        val conceptType: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val requiredSpendAmount: MonetaryValue? = null
    ) {
        /** Whether the user has reached this level. */
        fun accomplished(): Boolean = accomplished

        /** Whether the level has an image (`{goals endpoint}/{id}/image`). */
        fun hasImage(): Boolean = !imageUrl.isNullOrEmpty()
    }
}
