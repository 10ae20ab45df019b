/*
 * Holds a credit card payment method's billing settings and card metadata, and carries it across
 * Android Parcels. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order. Each nullable field is preceded by an int flag, 1 for present and 0 for absent. The
 * preference type travels as its enum name, and the metadata goes last as a Serializable.
 */
package com.meldelia.levelup.core.model.paymentmethod

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.PaymentPreferenceType
import java.io.Serializable

/**
 * A credit card payment method.
 */
data class CreditCardPaymentMethod(
    override val description: String = "",
    override val forceTwoTouchInStore: Boolean = false,
    override val monthlyBillingDay: Int? = null,
    override val monthlyTransactionLimitAmount: MonetaryValue? = null,
    override val paymentPreferenceType: PaymentPreferenceType = PaymentPreferenceType.INSTANT_BILLING,
    override val preloadReloadThresholdAmount: MonetaryValue?,
    override val preloadValueAmount: MonetaryValue?,
    override val metadata: Metadata
) : AbstractPaymentMethod() {

    /**
     * Card details are kept Serializable so the parcel can carry them whole with writeSerializable
     * and readSerializable.
     */
    data class Metadata (
        val expirationMonth: Int = 0,
        val expirationYear: Int = 0,
        val issuer: String = "",
        @SerializedName("last_4") val last4: String = ""
    ): Serializable {
        companion object {
            /**
             * A fixed version id keeps stored Metadata readable after compatible edits to the
             * class.
             */
            const val serialVersionUID = 5981969651767229950L
        }
    }

    override val type = TYPE_LABEL

    companion object {
        const val TYPE_LABEL = "credit_card"

        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreditCardPaymentMethod> {
        override fun createFromParcel(source: Parcel): CreditCardPaymentMethod {
            return CreditCardPaymentMethod(
                description = source.readString(),
                forceTwoTouchInStore = source.readInt() != 0,
                monthlyBillingDay = if (source.readInt() != 0) source.readInt() else null,
                monthlyTransactionLimitAmount = if (source.readInt() != 0) {
                    MonetaryValue.CREATOR.createFromParcel(source)
                } else {
                    null
                },
                paymentPreferenceType = PaymentPreferenceType.valueOf(source.readString()!!),
                preloadReloadThresholdAmount = if (source.readInt() != 0) {
                    MonetaryValue.CREATOR.createFromParcel(
                        source
                    )
                } else {
                    null
                },
                preloadValueAmount = if (source.readInt() != 0) {
                    MonetaryValue.CREATOR.createFromParcel(
                        source
                    )
                } else {
                    null
                },
                metadata = source.readSerializable() as Metadata
            )
        }

        override fun newArray(size: Int): Array<CreditCardPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(description)
        dest.writeInt(if (forceTwoTouchInStore) 1 else 0)
        // A day of 15 writes 1 and then 15, while null writes a single 0.
        monthlyBillingDay?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        monthlyTransactionLimitAmount?.let {
            dest.writeInt(1)
            // The nested value writes its own fields inline, and MonetaryValue.CREATOR reads them
            // back in place.
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        dest.writeString(paymentPreferenceType.name)
        preloadReloadThresholdAmount?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        preloadValueAmount?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        dest.writeSerializable(metadata)
    }
}
