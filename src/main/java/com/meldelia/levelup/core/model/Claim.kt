package com.meldelia.levelup.core.model

import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import kotlinx.android.parcel.Parcelize

/**
 * The outcome of claiming a campaign, such as moving the points of an earlier loyalty program
 * over: the campaign and what the user got for it.
 */
@ResourceKey(key = "claim")
@Parcelize
data class Claim(
    val id: Long = 0,
    val campaignId: Long = 0,
    /** What the claim paid out, in the currency's minor units; null when it paid nothing. */
    val valueAmount: Long? = null
) : Parcelable {

    /** What the claim paid out, or null when it paid nothing. */
    val value: MonetaryValue?
        get() = valueAmount?.let { MonetaryValue(it) }
}
