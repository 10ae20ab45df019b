package com.meldelia.levelup.core.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Currency

/**
 * An amount of money in the currency's minor units (cents for USD).
 */
data class MonetaryValue @JvmOverloads constructor(
    val amount: Long = 0,
    val currencyCode: String = DEFAULT_CURRENCY_CODE,
    val formattedAmount: String? = null
) : Parcelable {

    /** The amount formatted with the currency symbol, as in "$12.50". */
    fun getFormattedAmountWithCurrencySymbol(context: Context): String =
        getFormattedMoney(context, currencyCode, amount)

    /**
     * The amount formatted with the currency symbol, without decimals when it is a whole amount,
     * as in "$5" for 500 cents and "$5.50" for 550.
     */
    fun getFormattedCentStrippedAmountWithCurrencySymbol(context: Context): String {
        // Currencies without minor units report -1 digits. Clamping to 0 makes the unit 1, so
        // every amount counts as whole.
        val fractionDigits = Math.max(Currency.getInstance(currencyCode).defaultFractionDigits, 0)
        // For USD, 2 digits give a unit of 100.
        val unit = Math.pow(10.0, fractionDigits.toDouble()).toLong()
        // 500 % 100 is 0, so 500 cents shows as "$5". 550 % 100 is 50, so 550 keeps its cents as
        // "$5.50".
        return if (amount % unit == 0L) {
            getFormattedMoneyNoDecimal(context, currencyCode, amount)
        } else {
            getFormattedMoney(context, currencyCode, amount)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(amount)
        dest.writeString(currencyCode)
        dest.writeString(formattedAmount)
    }

    companion object {
        const val DEFAULT_CURRENCY_CODE = "USD"

        @JvmField
        val CREATOR: Parcelable.Creator<MonetaryValue> = object : Parcelable.Creator<MonetaryValue> {
            override fun createFromParcel(source: Parcel): MonetaryValue =
                MonetaryValue(source.readLong(), source.readString()!!, source.readString())

            override fun newArray(size: Int): Array<MonetaryValue?> = arrayOfNulls(size)
        }

        /** Formats an amount in minor units with its currency's symbol and decimals. */
        @JvmStatic
        fun getFormattedMoney(context: Context, currencyCode: String?, amount: Long): String =
            format(context, currencyCode, amount, null)

        /** Formats an amount in minor units with its currency's symbol and no decimals. */
        @JvmStatic
        fun getFormattedMoneyNoDecimal(context: Context, currencyCode: String?, amount: Long): String =
            format(context, currencyCode, amount, 0)

        private fun format(context: Context, currencyCode: String?, amount: Long, decimals: Int?): String {
            // A null code falls back to USD. A code that Currency does not know makes getInstance
            // throw.
            val currency = Currency.getInstance(currencyCode ?: DEFAULT_CURRENCY_CODE)
            // The locale decides separators and where the symbol goes. Setting the currency then
            // sets the symbol and its default decimals.
            val format = NumberFormat.getCurrencyInstance(context.resources.configuration.locale)
            format.currency = currency
            val fractionDigits = Math.max(currency.defaultFractionDigits, 0)
            // With no decimals given, the currency's own number of decimals applies.
            if (decimals != null) {
                format.maximumFractionDigits = decimals
                format.minimumFractionDigits = decimals
            }
            // Minor units become major units through a double: 1250 / 10^2 gives 12.5, shown as
            // "$12.50".
            return format.format(amount / Math.pow(10.0, fractionDigits.toDouble()))
        }
    }
}
