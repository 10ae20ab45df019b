/*
 * Holds one payment preference whose four fields are all nullable. Each field is parcelled behind
 * a presence flag so that null survives the round trip. writeToParcel writes an int 1 followed by
 * the value, or a lone 0 for null, in a fixed order. CREATOR.createFromParcel reads each flag and
 * reads a value only when the flag is nonzero. The secondary constructors set only some fields:
 * two leave the reload threshold null, and the third sets forceTwoTouchInStore to false instead of
 * leaving it null.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A single customized payment preference.
 */
data class PaymentPreference constructor(
    @get:JvmName("forceTwoTouchInStore")
    val forceTwoTouchInStore: Boolean? = null,
    val preload: Boolean? = false,
    /**
     * Reload threshold amount used with a preload.
     */
    val preloadReloadThresholdAmount: MonetaryValue? = null,
    /**
     * Amount of funds to preload the user's account with.
     */
    val preloadValueAmount: MonetaryValue? = null) : Parcelable {

    /**
     * forceTwoTouchInStore keeps its default of null here, and the reload threshold is null.
     */
    constructor(preload: Boolean, preloadValueAmount: MonetaryValue?):
            this(preload = preload, preloadValueAmount = preloadValueAmount, preloadReloadThresholdAmount = null)

    constructor(forceTwoTouchInStore: Boolean?, preload: Boolean, preloadValueAmount: MonetaryValue?):
            this(forceTwoTouchInStore = forceTwoTouchInStore, preload = preload, preloadValueAmount = preloadValueAmount,
            preloadReloadThresholdAmount = null)

    /**
     * forceTwoTouchInStore becomes false here, not null, so a preference built this way writes a
     * present flag for it.
     */
    constructor(preload: Boolean,
                preloadReloadThresholdAmount: MonetaryValue?,
                preloadValueAmount: MonetaryValue?) :
            this(forceTwoTouchInStore = false,
                    preload = preload,
                    preloadValueAmount = preloadValueAmount,
                    preloadReloadThresholdAmount = preloadReloadThresholdAmount)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // For example, true writes 1 then 1, false writes 1 then 0, and null writes a single 0.
        // After a 0 flag, the reader must not read a value int.
        if (forceTwoTouchInStore != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (forceTwoTouchInStore) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (preload != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (preload) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (preloadReloadThresholdAmount != null) {
            parcel.writeInt(1)
            // The flag comes before the MonetaryValue so the reader knows whether to call
            // MonetaryValue.CREATOR at all.
            preloadReloadThresholdAmount.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (preloadValueAmount != null) {
            parcel.writeInt(1)
            preloadValueAmount.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentPreference> = object : Parcelable.Creator<PaymentPreference> {
            override fun createFromParcel(parcel: Parcel): PaymentPreference {
                // The field starts null and stays null when the presence flag read next is 0.
                var forceTwoTouchInStore: Boolean? = null

                if (parcel.readInt() != 0) {
                    forceTwoTouchInStore = parcel.readInt() != 0
                }

                var preload: Boolean? = null
                if (parcel.readInt() != 0) {
                    // A null preload read back stays null rather than taking the constructor
                    // default of false, because the argument is passed explicitly.
                    preload = parcel.readInt() != 0
                }

                var preloadReloadThresholdAmount: MonetaryValue? = null
                if (parcel.readInt() != 0) {
                    // The four flag-and-value pairs must be read in the same order writeToParcel
                    // wrote them, or later reads would land on the wrong ints.
                    preloadReloadThresholdAmount = MonetaryValue.CREATOR.createFromParcel(parcel)
                }

                var preloadValueAmount: MonetaryValue? = null
                if (parcel.readInt() != 0) {
                    preloadValueAmount = MonetaryValue.CREATOR.createFromParcel(parcel)
                }

                return PaymentPreference(
                        forceTwoTouchInStore = forceTwoTouchInStore,
                        preload = preload,
                        preloadReloadThresholdAmount = preloadReloadThresholdAmount,
                        preloadValueAmount = preloadValueAmount)
            }

            override fun newArray(size: Int): Array<PaymentPreference?> {
                return arrayOfNulls(size)
            }
        }
    }
}
