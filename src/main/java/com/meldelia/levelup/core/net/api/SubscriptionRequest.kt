package com.meldelia.levelup.core.net.api

import androidx.annotation.Keep
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName

/**
 * A subscription request body.
 */
@Keep
@ResourceKey(key = "subscription")
data class SubscriptionRequest(@SerializedName("id") val acquisitionId: String,
        val provider: String)
