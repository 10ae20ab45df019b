package com.meldelia.levelup.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** Separates subscriptions by provider. */
@Parcelize
data class SubscriptionGroup(
    val providerId: String,
    val subscriptions: List<Subscription>
) : Parcelable
