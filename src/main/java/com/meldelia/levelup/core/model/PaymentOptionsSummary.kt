/*
 * Stores the payment options summary as a Parcelable. writeToParcel writes the fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order. The three
 * MonetaryValue fields are handed to MonetaryValue's own writeToParcel and CREATOR. The options
 * list is written as a count followed by one name per entry, so the writer and reader must keep
 * this layout in step.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Summarizes the available payment options.
 */
data class PaymentOptionsSummary constructor(
    @get:JvmName("forceTwoTouchInStore")
    val forceTwoTouchInStore: Boolean = false,
    val maxCreditLimitAmount: MonetaryValue = MonetaryValue(),
    val monthlyBillingDay: String = "",
    val options: List<PaymentPreferenceType> = emptyList(),
    val preloadReloadThresholdAmount: MonetaryValue = MonetaryValue(),
    val preloadValueAmount: MonetaryValue = MonetaryValue()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // A Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        parcel.writeInt(if (forceTwoTouchInStore) 1 else 0)
        maxCreditLimitAmount.writeToParcel(parcel, 0)
        parcel.writeString(monthlyBillingDay)
        // The count goes first so the reader knows how many names follow. An empty list writes
        // only 0.
        parcel.writeInt(options.size)

        for (type in options) {
            // Each type is written by its name, not its position, and the reader rebuilds it with
            // valueOf. Renaming a constant therefore changes what the reader must match.
            parcel.writeString(type.name)
        }

        // The threshold must come before the value amount, matching the read order in
        // createFromParcel.
        preloadReloadThresholdAmount.writeToParcel(parcel, 0)
        preloadValueAmount.writeToParcel(parcel, 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOptionsSummary> = object : Parcelable.Creator<PaymentOptionsSummary> {
            override fun createFromParcel(parcel: Parcel): PaymentOptionsSummary {
                val forceTwoTouchInStore = parcel.readInt() != 0
                val maxCreditLimitAmount = MonetaryValue.CREATOR.createFromParcel(parcel)
                val monthlyBillingDay = parcel.readString()
                val optionsSize = parcel.readInt()
                // The list is presized with the count read just before, and the loop below reads
                // exactly that many names.
                val options = ArrayList<PaymentPreferenceType>(optionsSize)

                for (i in 0 until optionsSize) {
                    options.add(PaymentPreferenceType.valueOf(parcel.readString()))
                }

                val preloadReloadThresholdAmount = MonetaryValue.CREATOR.createFromParcel(parcel)
                val preloadValueAmount = MonetaryValue.CREATOR.createFromParcel(parcel)

                return PaymentOptionsSummary(
                    forceTwoTouchInStore = forceTwoTouchInStore,
                    maxCreditLimitAmount = maxCreditLimitAmount,
                    monthlyBillingDay = monthlyBillingDay,
                    options = options,
                    preloadReloadThresholdAmount = preloadReloadThresholdAmount,
                    preloadValueAmount = preloadValueAmount)
            }

            override fun newArray(size: Int): Array<PaymentOptionsSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
