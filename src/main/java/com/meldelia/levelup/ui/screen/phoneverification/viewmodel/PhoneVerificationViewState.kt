package com.meldelia.levelup.ui.screen.phoneverification.viewmodel

/** What a phone verification step shows: whether it waits for the API and the API's error. */
class PhoneVerificationViewState(
    @JvmField val loading: Boolean,
    @JvmField val errorMessage: CharSequence?
)
