package com.meldelia.levelup.core.model

import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A campaign as the platform API's version 15 gives it: the offer and the texts the app shows and
 * shares for it, its type (such as visit-based loyalty) and, for a visit-based campaign, its
 * steps (the visits that earn one reward).
 */
@ResourceKey(key = "campaign")
@Parcelize
data class CampaignV15(
    val id: Long = 0,
    @get:JvmName("appliesToAllMerchants")
    val appliesToAllMerchants: Boolean = false,
    val campaignType: String? = null,
    val confirmationHtml: String? = null,
    val messageForEmailBody: String? = null,
    val messageForEmailSubject: String? = null,
    val messageForFacebook: String? = null,
    val messageForTwitter: String? = null,
    val name: String? = null,
    /** The offer, as HTML. */
    val offerHtml: String? = null,
    val shareable: Boolean = false,
    val shareUrlEmail: String? = null,
    val shareUrlFacebook: String? = null,
    val shareUrlTwitter: String? = null,
    val sponsor: String? = null,
    val steps: Int = 0,
    /** The campaign's value in the currency's minor units (cents), as the API sends it. */
    @SerializedName("value_amount")
    val valueAmountCents: Long = 0
) : Parcelable {

    /** The campaign's value. */
    val valueAmount: MonetaryValue
        get() = MonetaryValue(valueAmountCents)
}
