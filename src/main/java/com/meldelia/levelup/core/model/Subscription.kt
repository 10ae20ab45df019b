package com.meldelia.levelup.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Carries one opt-in list shown on the consent screen; checkbox holds the user's selection.
 */
@Parcelize
data class Subscription(
    /** ID of the acquisition of which is to be stored. */
    val acquisitionId: String,
    /** ID of the provider of which the subscription is associated with. */
    val providerId: String,
    /** ID of the list of which the subscription is associated with. */
    val listId: String,
    /** The link to the terms and conditions. */
    val termsUrl: String,
    /** Checkbox copy used on consent screen. */
    val checkboxCopy: String,
    /** Represents if the subscription is selected or not. */
    val checkbox: Boolean
) : Parcelable {

    /**
     * Matches on acquisition, list and provider IDs only, so two copies that differ in checkbox
     * state, terms URL or copy still count as the same subscription.
     */
    fun sameAs(other: Subscription): Boolean {
        // The data class equals compares every field, including checkbox, so it cannot be used for
        // this matching.
        return  acquisitionId == other.acquisitionId &&
                listId == other.listId &&
                providerId == other.providerId
    }
}
