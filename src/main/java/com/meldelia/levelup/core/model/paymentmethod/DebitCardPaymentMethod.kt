/*
 * Holds a debit card payment method's billing settings and card details and moves them through
 * Android Parcels. writeToParcel writes the fields in constructor order: each nullable value gets
 * an int flag first (1 present, 0 absent), the enum is written by name, and Metadata goes through
 * Java serialization. Creator.createFromParcel reads them back in that same order, so both methods
 * must change together.
 */
package com.meldelia.levelup.core.model.paymentmethod

import android.os.Parcel
import android.os.Parcelable

import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.PaymentPreferenceType

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Model representing a LevelUp Debit Card.
 */
data class DebitCardPaymentMethod(
      override val description: String = "",
      override val forceTwoTouchInStore: Boolean = false,
      override val monthlyBillingDay: Int? = null,
      override val monthlyTransactionLimitAmount: MonetaryValue? = null,
      override val paymentPreferenceType: PaymentPreferenceType
            = PaymentPreferenceType.INSTANT_BILLING,
      override val preloadReloadThresholdAmount: MonetaryValue? = null,
      override val preloadValueAmount: MonetaryValue? = null,
      override val metadata: Metadata = Metadata()
) : AbstractPaymentMethod()  {
      /**
       * Metadata associated with a debit card.
       */
      data class Metadata(
            val expirationMonth: Int = 0,
            val expirationYear: Int = 0,
            val issuer: String = "",
            @SerializedName("last_4")
            val last4: String = ""
      ) : Serializable {
            /**
             * The fixed serialVersionUID lets readSerializable accept Metadata written by
             * writeSerializable as long as both sides carry this value.
             */
            companion object {
                  const val serialVersionUID = -8922820980139945596L
            }
      }

      override val type = TYPE_LABEL
      override fun describeContents() = 0
      override fun writeToParcel(dest: Parcel, flags: Int) = dest.run{
            // Inside dest.run the receiver is the Parcel, so the qualifier makes the payment
            // method's own description explicit.
            writeString(this@DebitCardPaymentMethod.description)
            // The reader treats any nonzero int as true.
            writeInt(if (forceTwoTouchInStore) 1 else 0)
            // For example, a billing day of 15 writes 1 then 15, while null writes only 0, so the
            // reader takes one int and decides whether to read another.
            monthlyBillingDay?.let {
                  writeInt(1)
                  writeInt(it)
            } ?: writeInt(0)
            monthlyTransactionLimitAmount?.let {
                  writeInt(1)
                  // After its flag, the MonetaryValue writes its own fields, which
                  // MonetaryValue.CREATOR reads back.
                  it.writeToParcel(dest, 0)
            } ?: writeInt(0)
            // The enum is stored by name, so valueOf on reading fails if that name is not a
            // constant.
            writeString(paymentPreferenceType.name)
            preloadReloadThresholdAmount?.let {
                  writeInt(1)
                  it.writeToParcel(dest, 0)
            } ?: writeInt(0)
            preloadValueAmount?.let {
                  writeInt(1)
                  it.writeToParcel(dest, 0)
            } ?: writeInt(0)
            writeSerializable(metadata)
      }

      companion object {
            const val TYPE_LABEL = "debit_card"
            @JvmField
            val CREATOR: Parcelable.Creator<DebitCardPaymentMethod> = Creator()
      }

      class Creator : Parcelable.Creator<DebitCardPaymentMethod> {
            /**
             * Kotlin evaluates the arguments left to right, so each read lines up with the
             * matching write in writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                  DebitCardPaymentMethod(
                        readString(),
                        readInt() != 0,
                        if (readInt() != 0) readInt() else null,
                        if (readInt() != 0) MonetaryValue.CREATOR.createFromParcel(parcel)
                        else null,
                        PaymentPreferenceType.valueOf(readString()),
                        if (readInt() != 0) MonetaryValue.CREATOR.createFromParcel(parcel)
                        else null,
                        if (readInt() != 0) MonetaryValue.CREATOR.createFromParcel(parcel)
                        else null,
                        readSerializable() as Metadata
                  )
            }
            override fun newArray(size: Int): Array<DebitCardPaymentMethod?> = arrayOfNulls(size)
      }
}
