package com.meldelia.levelup.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * An amount to be charged, in the currency's minor units (cents).
 */
@Parcelize
data class BillablePrice constructor(
        val amount: Int = 0
) : Parcelable
