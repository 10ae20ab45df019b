package com.meldelia.levelup.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Represents a gift card.
 *
 * @property value the value of the gift card.
 * @property isCustomAmount whether the user was allowed to enter a custom value.
 *
 * @see MonetaryValue
 */
@Parcelize
data class GiftCard constructor(
        val value: MonetaryValue = MonetaryValue(),
        @SerializedName("custom_amount") val isCustomAmount: Boolean = false
) : Parcelable
