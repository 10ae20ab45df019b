package com.meldelia.levelup.core.net.api

import androidx.annotation.Keep
import app.shared.core.net.json.annotation.ResourceKey

/**
 * A phone number verification body, used to initiate phone verification.
 */
@Keep
@ResourceKey(key = "phone_number_verification")
data class InitiatePhoneVerification(val phoneNumber: String)
