package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName

/**
 * The logged-in user's account, as the API returns it at sign up, log in and profile refresh.
 */
@ResourceKey(key = "user")
data class User(
        /** The unique identifier of the user. */
        val id: Long = 0,
        /** The email address the user logs in with. */
        val email: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        /** The phone number, if the user gave one. */
        val phone: String? = null,
        /** Whether the [phone] number has been verified. */
        val phoneIsVerified: Boolean = false,
        /** The date of birth, as yyyy-MM-dd. */
        val bornAt: String? = null,
        /** One of the listed genders, or null when none or a [customGender] was given. */
        val gender: Gender? = null,
        /** A gender the user typed in, sent instead of [gender]. */
        val customGender: String? = null,
        /** Free-form attributes the app stores on the user, as in "favorite_location". */
        val customAttributes: Map<String, String>? = null,
        /** Whether this account may use the developer tools. */
        @get:JvmName("developerModeEnabled")
        val developerModeEnabled: Boolean = false
) : Parcelable {

    /**
     * The genders a user can pick from a list. The order is that of the first entries of the
     * gender labels, and the API takes the lower-case name.
     */
    enum class Gender {
        /**
         * The parcel carries the constant's name rather than this JSON value, and CREATOR reads it
         * back with Gender.valueOf, so renaming a constant changes both.
         */
        @SerializedName("male")
        MALE,
        @SerializedName("female")
        FEMALE,
        @SerializedName("other")
        OTHER
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in the order CREATOR reads them; nullable non-string values get a
        // 0/1 presence flag first.
        dest.writeLong(id)
        dest.writeString(email)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phone)
        dest.writeInt(if (phoneIsVerified) 1 else 0)
        dest.writeString(bornAt)
        // A null gender is written as a null string and reads back as null, without a flag.
        dest.writeString(gender?.name)
        dest.writeString(customGender)
        // A 1 flag, then the count, then key and value pairs; a 0 flag stands for null. A null map
        // and an empty map therefore parcel differently: {"a": "b"} writes 1, 1, "a", "b".
        if (customAttributes != null) {
            dest.writeInt(1)
            dest.writeInt(customAttributes.size)
            for ((key, value) in customAttributes) {
                dest.writeString(key)
                dest.writeString(value)
            }
        } else {
            dest.writeInt(0)
        }
        // This must stay the last write, because CREATOR reads it last.
        dest.writeInt(if (developerModeEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User {
                // Kotlin evaluates the named arguments in the order they are written, so each read
                // takes the next value in the order writeToParcel used.
                return User(
                        id = source.readLong(),
                        email = source.readString(),
                        firstName = source.readString(),
                        lastName = source.readString(),
                        phone = source.readString(),
                        phoneIsVerified = source.readInt() != 0,
                        bornAt = source.readString(),
                        gender = source.readString()?.let { Gender.valueOf(it) },
                        customGender = source.readString(),
                        customAttributes = if (source.readInt() != 0) {
                            // A LinkedHashMap keeps the attributes in the order they were written;
                            // an attribute that came from JSON as null is dropped.
                            val size = source.readInt()
                            // The written count sizes the map and sets how many pairs are read.
                            LinkedHashMap<String, String>(size).apply {
                                repeat(size) {
                                    // writeToParcel writes only keys of the map, so for its
                                    // parcels a key is never null.
                                    val key = source.readString()!!
                                    source.readString()?.let { put(key, it) }
                                }
                            }
                        } else {
                            null
                        },
                        developerModeEnabled = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
