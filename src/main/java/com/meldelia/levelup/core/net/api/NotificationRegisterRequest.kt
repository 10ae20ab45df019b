package com.meldelia.levelup.core.net.api

import androidx.annotation.Keep

/**
 * A request registering a GCM device for notifications.
 */
@Keep
data class NotificationRegisterRequest(
    val gcmDevice: GcmDevice,
    val apiKey: String
)
