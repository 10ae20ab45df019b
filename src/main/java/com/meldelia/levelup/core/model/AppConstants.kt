package com.meldelia.levelup.core.model

import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import kotlinx.android.parcel.Parcelize

/**
 * The settings of the white-label app that the platform keeps for it: its name, where its menu
 * and online ordering live, which merchants it shows, and free-form custom attributes (such as
 * the subscription lists it offers).
 */
@ResourceKey(key = "app")
@Parcelize
data class AppConstants(
    /** The app's id on the platform. */
    val id: Long = 0,
    val name: String? = null,
    val menuUrl: String? = null,
    /** The online ordering address; each %@ stands for a value the app fills in. */
    val onlineOrderUrl: String? = null,
    /** Whether a phone number can only be changed by verifying it. */
    val enablePhoneNumberVerification: Boolean = false,
    /** The merchants whose locations and rewards the app shows. */
    val displayMerchantIds: LongArray = LongArray(0),
    val customAttributes: Map<String, String> = emptyMap()
) : Parcelable
