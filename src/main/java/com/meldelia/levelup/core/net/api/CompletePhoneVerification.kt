package com.meldelia.levelup.core.net.api

import androidx.annotation.Keep
import app.shared.core.net.json.annotation.ResourceKey

/**
 * A phone number verification body, used to verify a phone number with a verification code.
 */
@Keep
@ResourceKey(key = "phone_number_verification")
data class CompletePhoneVerification(val phoneNumber: String, val verificationCode: String)
