package com.meldelia.levelup.core.model

/** An error the platform API reported, with the message it gave. */
data class Error(val message: String?)
