package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey

/**
 * A user's loyalty progress at a merchant: what the user has spent toward the next reward, and
 * the merchant's offer (earn [merchantEarnAmount] for every [merchantSpendAmount] spent).
 * Amounts are in the currency's minor units.
 */
@ResourceKey(key = "loyalty")
data class Loyalty(
    val merchantId: Long = 0,
    val merchantEarnAmount: Long = 0,
    val merchantSpendAmount: Long = 0,
    val ordersCount: Int = 0,
    val potentialCreditAmount: Long = 0,
    val progressPercent: Double = 0.0,
    val savingsAmount: Long = 0,
    val spendRemainingAmount: Long = 0,
    val totalVolumeAmount: Long = 0
) : Parcelable {

    /** The credit the user has earned toward spending at the merchant. */
    val potentialCredit: MonetaryValue
        get() = MonetaryValue(potentialCreditAmount)

    /** The progress toward the next reward in whole percent. */
    val progressPercentage: Int
        get() = progressPercent.toInt()

    /** What the user spends at the merchant to earn [willEarn] once. */
    val shouldSpend: MonetaryValue
        get() = MonetaryValue(merchantSpendAmount)

    /** What the user earns each time [shouldSpend] is reached. */
    val willEarn: MonetaryValue
        get() = MonetaryValue(merchantEarnAmount)

    /** What the user has saved at the merchant. */
    val savings: MonetaryValue
        get() = MonetaryValue(savingsAmount)

    /** What the user still spends until the next reward. */
    val spendRemaining: MonetaryValue
        get() = MonetaryValue(spendRemainingAmount)

    /** Whether the merchant runs a loyalty program: it pays a reward for a spend. */
    val isLoyaltyEnabled: Boolean
        get() = merchantEarnAmount > 0 && merchantSpendAmount > 0

    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order, because CREATOR reads them positionally. Reordering the
     * writes, the reads or the constructor's parameters mixes values up without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(merchantId)
        dest.writeLong(merchantEarnAmount)
        dest.writeLong(merchantSpendAmount)
        dest.writeInt(ordersCount)
        dest.writeLong(potentialCreditAmount)
        dest.writeDouble(progressPercent)
        dest.writeLong(savingsAmount)
        dest.writeLong(spendRemainingAmount)
        dest.writeLong(totalVolumeAmount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Loyalty> = object : Parcelable.Creator<Loyalty> {
            // Positional reads must follow the constructor's parameter order. ordersCount is the
            // only Int and progressPercent the only Double, so a swap there misreads every later
            // field.
            override fun createFromParcel(source: Parcel): Loyalty = Loyalty(
                source.readLong(), source.readLong(), source.readLong(), source.readInt(),
                source.readLong(), source.readDouble(), source.readLong(), source.readLong(),
                source.readLong()
            )

            // An array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<Loyalty?> = arrayOfNulls(size)
        }
    }
}
