/*
 * Parcelable ticket holding a body and an optional, nullable category.
 */
package com.meldelia.levelup.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Ticket(
    val body: String = "",
    val category: String? = null
) : Parcelable
