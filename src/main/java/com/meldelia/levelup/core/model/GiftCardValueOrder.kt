package com.meldelia.levelup.core.model

import android.os.Parcelable
import androidx.annotation.StringDef
import kotlinx.android.parcel.Parcelize

/**
 * Represents a POST from a client to initiate a GiftCardValueOrder, a one-time-use token that
 * corresponds to a one-time payment that will fund a balance preload.
 *
 * @property medium the intended medium of the gift card, and the payment.
 * @property merchantId the associated merchant ID.
 * @property purchasingForSelf optionally, whether the gift card was purchased for the purchasing
 *           user.
 * @property recipientEmail the email address to use for the recipient.
 * @property recipientMessage optional message to the recipient.
 * @property recipientName optional name of the recipient.
 * @property valueAmount the value amount of the gift card to purchase.
 *
 */
@Parcelize
data class GiftCardValueOrder constructor(
    val medium: String?  = null,
    val merchantId: Long = 0L,
    val purchasingForSelf: Boolean? = null,
    val recipientEmail: String? = null,
    val recipientMessage: String? = null,
    val recipientName: String? = null,
    val valueAmount: MonetaryValue = MonetaryValue()
) : Parcelable {

    /**
     * @param merchantId the associated merchant ID.
     * @param medium the intended medium of the gift card, and the payment.
     * @param purchasingForSelf whether the gift card was purchased for the purchasing user.
     * @param valueAmount the value amount of the gift card to purchase.
     */
    constructor(
        merchantId: Long,
        medium: String,
        purchasingForSelf: Boolean,
        valueAmount: MonetaryValue
    ) : this(
            medium = medium as String?,
            merchantId = merchantId,
            purchasingForSelf = purchasingForSelf,
            valueAmount = valueAmount
    )

    /**
     * @param merchantId the associated merchant ID.
     * @param recipientEmail the email address to use for the recipient.
     * @param recipientMessage optional message to the recipient.
     * @param recipientName optional name of the recipient.
     * @param valueAmount the value amount of the gift card to purchase.
     */
    constructor(
        merchantId: Long,
        recipientEmail: String,
        recipientMessage: String?,
        recipientName: String?,
        valueAmount: MonetaryValue
    ) : this(
            merchantId = merchantId,
            recipientEmail = recipientEmail as String?,
            recipientName = recipientName,
            recipientMessage = recipientMessage,
            valueAmount = valueAmount)

    /**
     * Source retention limits this annotation to compile-time and lint checks. Nothing of it
     * reaches the bytecode, so reflection and serialization never see it, and a medium string is
     * not checked at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(MEDIUM_PRELOAD)
    annotation class Medium

    /**
     * MEDIUM_PRELOAD is the only value listed in the StringDef. The preload constructor takes any
     * String for medium, though, so a value outside this set compiles unless lint flags it.
     */
    companion object {

        /**
         * Constants for gift cards.
         */
        const val MEDIUM_PRELOAD = "preload"
    }
}
