package com.meldelia.levelup.core.net.api

import androidx.annotation.Keep

/**
 * A device registered for GCM push notifications.
 */
@Keep
data class GcmDevice(

    /** A unique identifier for the device. */
    val deviceIdentifier: String,

    /** The push registration ID. */
    val registrationId: String
)
