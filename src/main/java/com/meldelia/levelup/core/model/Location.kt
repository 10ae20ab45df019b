/*
 * Location data model that Gson fills from JSON and that is passed between Android components as a
 * Parcelable. The JSON keys come from the SerializedName annotations. writeToParcel writes each
 * field in constructor order. Nullable objects and maps get a 1/0 presence flag, and collections
 * get a size prefix. Creator.createFromParcel reads the values back in the same order and calls
 * the constructor by position, so the two methods must change together: one field added, dropped
 * or moved on one side shifts every later read.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. The JvmName
 * getters expose the two tip flags to Java under their own names, without a get or is prefix.
 */
@ResourceKey
data class Location(@get:JvmName("acceptsTipsOnDelivery")
                    val acceptsTipsOnDelivery: Boolean = false,
                    @get:JvmName("acceptsTipsOnPickup")
                    val acceptsTipsOnPickup: Boolean = false,

                    val categories: Set<Int> = emptySet(),

                    /**
                     * @return the menu URL to use for delivery, or null (the default).
                     */
                    val deliveryMenuUrl: String? = null,

                    /**
                     * @return Minimum for total order amount for delivery, or null if not set.
                     */
                    val deliveryMinimumAmount: MonetaryValue? = null,

                    val extendedAddress: String? = null,
                    val hours: String? = null,
                    val id: Long = 0,

                    @SerializedName("instore_menu_url")
                    val inStoreMenuUrl: String? = null,

                    val latitude: Double = 0.toDouble(),
                    val locality: String? = null,
                    val locationAttributes: Map<String, String>? = null,
                    val longitude: Double = 0.toDouble(),
                    val merchantDescription: String? = null,
                    val merchantId: Long = 0,
                    val merchantName: String? = null,
                    val name: String? = null,
                    val nearbyLocationCount: Int = 0,

                    @SerializedName("open_hours")
                    val rawOpenHours: Map<String, List<Map<String, String>>>? = null,

                    val openState: OpenState = OpenState.OPEN,
                    val phone: String? = null,

                    /**
                     * @return the menu URL to use for pickup.
                     */
                    val pickupMenuUrl: String? = null,

                    val postalCode: String? = null,
                    val readyTimeEstimateInMinutes: Int = 0,
                    val region: String? = null,

                    @SerializedName("shown")
                    val isShown: Boolean = false,

                    val streetAddress: String? = null,
                    val timeZone: String? = null,

                    /**
                     * @return the delivery fee amount charged by the location, or null if none.
                     */
                    val deliveryFeeAmount: MonetaryValue? = null,

                    /**
                     * @return the time in minutes this venue estimates its delivery.
                     */
                    val deliveryTimeEstimateInMinutes: Int? = null,

                    /**
                     * True if curbside support provided
                     */
                    val supportsCurbsidePickup: Boolean = false) : Parcelable {

    // Constants are parcelled by name and restored with valueOf, so renaming one makes valueOf
    // throw on a parcel that still holds the previous name.
    enum class OpenState {
        OPEN, CLOSING_SOON, OPENING_SOON, CLOSED
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes a flat sequence with no field tags, so the reader depends only on the position of
    // each value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Booleans go out as 1 or 0 ints, and the Creator reads any non-zero value as true.
            writeInt(if (acceptsTipsOnDelivery) 1 else 0)
            writeInt(if (acceptsTipsOnPickup) 1 else 0)
            // The count comes first so the reader knows how many ints follow; the set {3, 7} is
            // written as 2, 3, 7.
            writeInt(categories.size)
            categories.forEach { writeInt(it) }
            writeString(deliveryMenuUrl)
            // A present amount is written as 1 followed by MonetaryValue's own payload, and an
            // absent one as a single 0. The elvis branch runs only when the amount is null,
            // because the let block ends in a Unit call.
            deliveryMinimumAmount?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
            writeString(extendedAddress)
            writeString(hours)
            writeLong(id)
            writeString(inStoreMenuUrl)
            writeDouble(latitude)
            writeString(locality)
            // The flag keeps null distinct from empty: null writes 0, an empty map writes 1 then
            // 0.
            if (locationAttributes != null) {
                writeInt(1)
                writeInt(locationAttributes.size)
                locationAttributes.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            } else {
                writeInt(0)
            }
            writeDouble(longitude)
            writeString(merchantDescription)
            writeLong(merchantId)
            writeString(merchantName)
            writeString(name)
            writeInt(nearbyLocationCount)
            // Three levels follow: the day count, then for each day its key and window count, then
            // for each window its entry count and key/value strings. One day with one two-entry
            // window writes 1, 1, key, 1, 2, then four strings.
            if (rawOpenHours != null) {
                writeInt(1)
                writeInt(rawOpenHours.size)

                rawOpenHours.forEach { (key, value) ->
                    writeString(key)
                    writeInt(value.size)

                    value.forEach { openHours ->
                        writeInt(openHours.size)
                        openHours.forEach {
                            writeString(it.key)
                            writeString(it.value)
                        }
                    }
                }
            } else {
                writeInt(0)
            }
            // The enum goes out as its name string, not its ordinal.
            writeString(openState.name)
            writeString(phone)
            writeString(pickupMenuUrl)
            writeString(postalCode)
            writeInt(readyTimeEstimateInMinutes)
            writeString(region)
            writeInt(if (isShown) 1 else 0)
            writeString(streetAddress)
            writeString(timeZone)

            deliveryFeeAmount?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)

            // The nullable estimate uses the same 1-then-value or lone 0 scheme as the money
            // fields.
            deliveryTimeEstimateInMinutes?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // The last value written; the Creator reads this field last as well.
            writeInt(if (supportsCurbsidePickup) 1 else 0)
        }
    }

    // Rebuilds a Location by reading the values in exactly the order writeToParcel wrote them.
    class Creator : Parcelable.Creator<Location> {
        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)

        override fun createFromParcel(src: Parcel): Location {
            val acceptsTipsOnDelivery = src.readInt() != 0
            val acceptsTipsOnPickup = src.readInt() != 0
            val categoryCount = src.readInt()
            // LinkedHashSet keeps the categories in the order they were written.
            val categories = LinkedHashSet<Int>(categoryCount)
            (0 until categoryCount).forEach {
                categories.add(src.readInt())
            }
            val deliveryMenuUrl = src.readString()
            // Reads the presence flag first, and only calls MonetaryValue's creator when it is
            // non-zero.
            val deliveryMinimumAmount =
                    if (src.readInt() != 0) MonetaryValue.CREATOR.createFromParcel(src) else null
            val extendedAddress = src.readString()
            val hours = src.readString()
            val id = src.readLong()
            val inStoreMenuUrl = src.readString()
            val latitude = src.readDouble()
            val locality = src.readString()
            // A zero flag gives back null rather than an empty map, which mirrors the writer.
            val locationAttributes = if (src.readInt() != 0) {
                val size = src.readInt()
                val attrs = LinkedHashMap<String, String>(size)
                (0 until size).forEach {
                    // Kotlin evaluates the index before the assigned value, so the key is read
                    // before its value, matching the write order.
                    attrs[src.readString()] = src.readString()
                }
                attrs
            } else {
                null
            }
            val longitude = src.readDouble()
            val merchantDescription = src.readString()
            val merchantId = src.readLong()
            val merchantName = src.readString()
            val name = src.readString()
            val nearbyLocationCount = src.readInt()
            // Mirrors the nested write: day count, then for each day its key and window count,
            // then for each window its entry count and pairs.
            val rawOpenHours = if (src.readInt() != 0) {
                val size = src.readInt()
                val openHours = LinkedHashMap<String, List<Map<String, String>>>(size)

                (0 until size).forEach {
                    val day = src.readString()
                    val timesCount = src.readInt()
                    val times = ArrayList<Map<String, String>>(timesCount)
                    (0 until timesCount).forEach {
                        val innerSize = src.readInt()
                        val timeWindow = LinkedHashMap<String, String>(innerSize)
                        (0 until innerSize).forEach {
                            timeWindow[src.readString()] = src.readString()
                        }
                        times.add(timeWindow)
                    }
                    openHours[day] = times
                }
                openHours
            } else {
                null
            }
            // valueOf throws IllegalArgumentException if the string does not match a current
            // constant name.
            val openState = OpenState.valueOf(src.readString())
            val phone = src.readString()
            val pickupMenuUrl = src.readString()
            val postalCode = src.readString()
            val readyTimeEstimateInMinutes = src.readInt()
            val region = src.readString()
            val isShown = src.readInt() != 0
            val streetAddress = src.readString()
            val timeZone = src.readString()
            val deliveryFeeAmount =
                    if (src.readInt() != 0) MonetaryValue.CREATOR.createFromParcel(src) else null
            // A zero flag means the estimate was null; otherwise the next int is the value.
            val deliveryTimeEstimateInMinutes = if (src.readInt() != 0) src.readInt() else null
            val supportsCurbsidePickup = src.readInt() != 0
            // Arguments are positional, so swapping two parameters of the same type would still
            // compile but assign the values to the wrong fields.
            return Location(acceptsTipsOnDelivery, acceptsTipsOnPickup, categories, deliveryMenuUrl,
                    deliveryMinimumAmount, extendedAddress, hours, id, inStoreMenuUrl, latitude, locality,
                    locationAttributes, longitude, merchantDescription, merchantId, merchantName, name,
                    nearbyLocationCount, rawOpenHours, openState, phone, pickupMenuUrl, postalCode,
                    readyTimeEstimateInMinutes, region, isShown, streetAddress, timeZone, deliveryFeeAmount,
                    deliveryTimeEstimateInMinutes, supportsCurbsidePickup)
        }
    }

    // JvmField makes CREATOR a static field, the form Android's Parcelable mechanism looks up.
    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }
}
