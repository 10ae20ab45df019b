/*
 * Parcelable record of a subscription's acquisition, list and provider, which Gson parses with
 * acquisitionId read from the JSON "id" key.
 */
package com.meldelia.levelup.core.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import app.shared.core.net.json.annotation.ResourceKey

@ResourceKey(key = "subscription")
@Parcelize
data class SubscriptionsStatus(
    @SerializedName("id")
    val acquisitionId: String,
    val listId: String,
    val provider: String
) : Parcelable
