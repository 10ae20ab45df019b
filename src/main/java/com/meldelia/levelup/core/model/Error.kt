package com.meldelia.levelup.core.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * An error the platform API reported, with the message it gave and, when it gave one, its code
 * (such as why the user cannot pay).
 */
@Parcelize
data class Error(val message: String?, val code: String? = null) : Parcelable
