package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

import app.shared.core.net.json.annotation.ResourceKey

/**
 * Represents a reward that can be purchased.
 */
@ResourceKey
data class PurchasableReward(
        val customAttributes: Map<String, String>? = null,
        val description: String = "",
        val id: Long = 0L,
        val name: String = "",
        val priceAmount: Long = 0L) : Parcelable {

    /**
     * @return The value for the banner URL attribute, or null if absent.
     */
    val bannerUrl: String?
        get() = customAttributes?.get(KEY_BANNER_URL)

    /**
     * @return The value for the confirmation URL attribute, or null if absent.
     */
    val confirmationUrl: String?
        get() = customAttributes?.get(KEY_CONFIRMATION_URL)

    /**
     * @return The value for the detail URL attribute, or null if absent.
     */
    val detailUrl: String?
        get() = customAttributes?.get(KEY_DETAIL_URL)

    /**
     * @return The value for the short description attribute, or null if absent.
     */
    val shortDescription: String?
        get() = customAttributes?.get(KEY_SHORT_DESCRIPTION)

    /**
     * @return The value for the tier display name attribute, or null if absent.
     */
    val tierDisplayName: String?
        get() = customAttributes?.get(KEY_TIER_DISPLAY_NAME)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, ignored: Int) {
        dest.run {
            // Writes a 1 or 0 marker before the map, so a null map and an empty map read back
            // differently: null stays null, empty becomes an empty map.
            if (customAttributes != null) {
                writeInt(1)
                writeInt(customAttributes.size)

                // Each entry is written key then value; the reader relies on this pairing and on
                // the count written just before.
                for (entry in customAttributes.entries) {
                    writeString(entry.key)
                    writeString(entry.value)
                }
            } else {
                writeInt(0)
            }

            // These four fields follow the map section and must stay in this order to match
            // createFromParcel.
            writeString(description)
            writeLong(id)
            writeString(name)
            writeLong(priceAmount)
        }
    }

    companion object CREATOR : Parcelable.Creator<PurchasableReward?> {
        /**
         * The key for the banner_url field.
         */
        const val KEY_BANNER_URL = "banner_url"

        /**
         * The key for the confirmation_url field.
         */
        const val KEY_CONFIRMATION_URL = "confirmation_url"

        /**
         * The key for the detail URL.
         */
        const val KEY_DETAIL_URL: String = "detail_url"

        /**
         * The key for the short description.
         */
        const val KEY_SHORT_DESCRIPTION = "short_description"

        /**
         * The key for the tier display name.
         */
        const val KEY_TIER_DISPLAY_NAME = "tier_display_name"

        /**
         * Despite its name, this parcel is the source of every field read below.
         */
        override fun createFromParcel(ignored: Parcel): PurchasableReward {
            ignored.run {
                var customAttributes: MutableMap<String, String>? = null

                if (readInt() != 0) {
                    var customAttributesSize = readInt()
                    // A LinkedHashMap keeps entries in the order they were written, so iteration
                    // order survives the round trip.
                    customAttributes = LinkedHashMap<String, String>(customAttributesSize)

                    while (customAttributesSize != 0) {
                        // Kotlin evaluates arguments left to right, so the first read is the key
                        // and the second the value, matching the write order.
                        customAttributes.put(readString()!!, readString()!!)
                        --customAttributesSize
                    }
                }

                val description = readString()!!
                val id = readLong()
                val name = readString()!!
                val priceAmount = readLong()

                return PurchasableReward(customAttributes, description, id, name, priceAmount)
            }
        }

        override fun newArray(size: Int): Array<PurchasableReward?> {
            return arrayOfNulls(size)
        }
    }
}
