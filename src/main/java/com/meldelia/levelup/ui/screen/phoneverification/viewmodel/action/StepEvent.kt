package com.meldelia.levelup.ui.screen.phoneverification.viewmodel.action

/** The phone number step tells its view model where in the flow it stands. */
class StepEvent(@JvmField val step: Int)
