package com.meldelia.levelup.core.model.campaign

import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.meldelia.levelup.core.model.MonetaryValue
import kotlinx.android.parcel.Parcelize

/**
 * A campaign of the platform: an offer the user can take part in, such as the loyalty program or
 * moving points over from an earlier program, with the texts the app shows and shares for it.
 */
@ResourceKey(key = "campaign")
@Parcelize
data class Campaign(
    val id: Long = 0,
    @get:JvmName("appliesToAllMerchants")
    val appliesToAllMerchants: Boolean = false,
    val confirmationHtml: String? = null,
    val messageForEmailBody: String? = null,
    val messageForEmailSubject: String? = null,
    val messageForFacebook: String? = null,
    val messageForTwitter: String? = null,
    val name: String? = null,
    /** The offer, as HTML. */
    val offerHtml: String = "",
    val type: String? = null,
    val shareable: Boolean = false,
    val shareUrlEmail: String? = null,
    val shareUrlFacebook: String? = null,
    val shareUrlTwitter: String? = null,
    val sponsor: String? = null,
    /** The campaign's value in the currency's minor units (cents). */
    val valueAmount: Long = 0
) : Parcelable {

    /** The campaign's value. */
    val value: MonetaryValue
        get() = MonetaryValue(valueAmount)
}
