package com.meldelia.levelup.core.model

import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import kotlinx.android.parcel.Parcelize

/**
 * A white-label app on the platform, as the API returns it under the key "app".
 *
 * @property id the app's id on the platform.
 * @property name the app's name, as shown to users.
 * @property description what the app does, as the connected apps prompt shows it.
 * @property imageUrl the app's image.
 */
@ResourceKey(key = "app")
@Parcelize
data class App(
    val id: Long = 0,
    val name: String? = null,
    val description: String? = null,
    val imageUrl: String? = null
) : Parcelable
