package com.meldelia.levelup.core.model

import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A connected app's request for permissions on the user's account, as the API returns it under
 * the key "permissions_request": the app, the permissions it asks for, the texts of the prompt and
 * the request's state.
 */
@ResourceKey(key = "permissions_request")
@Parcelize
data class PermissionsRequest(
    val id: Long = 0,
    val appId: Long = 0,
    val state: State = State.PENDING,
    val description: String? = null,
    val acceptText: String? = null,
    val rejectText: String? = null,
    val permissions: List<Permission> = emptyList()
) : Parcelable {

    /** Where the request stands: waiting for the user, accepted or rejected. */
    enum class State {
        /**
         * Gson maps the API's lower-case values to these constants by the names given here.
         * Renaming a constant keeps its wire value, but changing one of these strings changes what
         * is read.
         */
        @SerializedName("pending")
        PENDING,

        @SerializedName("accepted")
        ACCEPTED,

        @SerializedName("rejected")
        REJECTED
    }
}
