package com.meldelia.levelup.core.model.campaign

/**
 * The forms in which the platform API represents a campaign
 * (`GET v15/campaigns/{id}/{representation}`, the name lower-cased). The screens switch on the
 * ordinal, so the order is fixed: the names in alphabetical order after [UNKNOWN].
 */
enum class CampaignRepresentationType {
    /** A representation the app does not read. */
    UNKNOWN,
    /**
     * pathName lower-cases the constant, so ITEM_BASED_LOYALTY_V1 requests item_based_loyalty_v1,
     * and renaming a constant changes its endpoint. Ordinals count from UNKNOWN at 0.
     */
    ITEM_BASED_LOYALTY_V1,
    POTENTIAL_MONETARY_CREDIT_V1,
    RAW_SPEND_BASED_STATUS_V1,
    RAW_VISIT_BASED_STATUS_V1,
    SPEND_BASED_LOYALTY_V1,
    SPEND_BASED_STATUS_V1,
    VISIT_BASED_LOYALTY_V1,
    VISIT_BASED_STATUS_V1;

    /** The representation's name in the API's path. */
    val pathName: String
        get() = name.lowercase()
}
