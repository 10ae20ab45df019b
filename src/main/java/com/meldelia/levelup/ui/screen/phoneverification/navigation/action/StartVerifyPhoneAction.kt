package com.meldelia.levelup.ui.screen.phoneverification.navigation.action

/** Starts the phone verification at the given step, with Back blocked or not. */
class StartVerifyPhoneAction(@JvmField val backBlocked: Boolean, @JvmField val step: Int)
