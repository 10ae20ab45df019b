package com.meldelia.levelup.core.model.campaign

/**
 * A visit-based status campaign as the user stands in it: the levels ([visitBasedGoals], each
 * reached after its [VisitBasedGoal.requiredVisitCount] visits), the level a user starts at
 * ([baselineGoal]) and the user's visits ([progressVisitCount]).
 */
data class CampaignRepresentationVisitBasedStatusV1(
    val baselineGoal: VisitBasedGoal? = null,
    val progressVisitCount: Long = 0,
    val visitBasedGoals: List<VisitBasedGoal> = emptyList()
) {
    /** One status level: its name's parts, colour, description and the visits that reach it. */
    data class VisitBasedGoal(
        val id: Long = 0,
        val accomplished: Boolean = false,
        val color: String? = null,
        val conceptArticle: String? = null,
        val conceptModifier: String? = null,
        val conceptType: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val requiredVisitCount: Long = 0
    ) {
        /** Whether the user has reached this level. */
        fun accomplished(): Boolean = accomplished

        /** Whether the level has an image (`{goals endpoint}/{id}/image`). */
        fun hasImage(): Boolean = !imageUrl.isNullOrEmpty()
    }
}
