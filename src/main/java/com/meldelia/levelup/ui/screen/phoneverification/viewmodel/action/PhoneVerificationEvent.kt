package com.meldelia.levelup.ui.screen.phoneverification.viewmodel.action

/** What the user does on the phone verification's steps. */
sealed class PhoneVerificationEvent {

    /** Send a verification code to the number typed. */
    class SendCode(@JvmField val phoneNumber: String) : PhoneVerificationEvent()

    /** Verify the number with the code typed. */
    class Verify(@JvmField val code: String) : PhoneVerificationEvent()

    /** Send the code again. */
    object ResendCode : PhoneVerificationEvent()
}
