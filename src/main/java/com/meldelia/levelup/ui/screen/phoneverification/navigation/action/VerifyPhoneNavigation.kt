package com.meldelia.levelup.ui.screen.phoneverification.navigation.action

/** Where the phone verification goes on from a step. */
sealed class VerifyPhoneNavigation {

    /** A code was sent to the phone number: the code step, the next step of the flow, asks for it. */
    class CodeSent(@JvmField val phoneNumber: String, @JvmField val step: Int) : VerifyPhoneNavigation()

    /** The phone number is verified: the flow ends. */
    object Verified : VerifyPhoneNavigation()
}
