/*
 * Holds one selectable menu option, read from JSON through Gson names and passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Each nullable value is preceded by
 * an int flag, where 1 means a value follows and 0 means null. Options and groups nest in both
 * directions: an option may hold MenuOptionGroups, and each group holds MenuOptions, so parceling
 * recurses through both CREATORs.
 */
package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName
import com.meldelia.levelup.core.model.MonetaryValue

/**
 * A selectable option within a [MenuOptionGroup].
 */
@ResourceKey(key = "option")
data class MenuOption @JvmOverloads constructor(

        val id: Long = 0,

        val imageUrl: String? = null,

        @SerializedName("maximum_quantity")
        private val _maximumQuantity: Long? = null,

        val name: String = "",

        val nutrition: Nutrition? = null,

        val optionGroups: List<MenuOptionGroup>? = null,

        val priceAmount: MonetaryValue = MonetaryValue(),

        val timescopes: List<Timescope> = emptyList(),

        @SerializedName("hidden")
        val isHidden: Boolean = false

) : Parcelable {

    /**
     * A missing maximum_quantity is treated as 1, so null gives 1 and 5 gives 5; the raw nullable
     * value is still what gets parceled.
     */
    val maximumQuantity: Long
        get() = _maximumQuantity ?: 1L

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuOption> = object : Parcelable.Creator<MenuOption> {
            override fun createFromParcel(parcel: Parcel): MenuOption {
                // The named arguments are evaluated in the order written, so they must read fields
                // in exactly the order writeToParcel wrote them; a mismatch would shift every
                // later read.
                return MenuOption(
                        id = parcel.readLong(),
                        imageUrl = parcel.readString(),
                        _maximumQuantity = if (parcel.readInt() != 0) {
                            parcel.readLong()
                        } else {
                            null
                        },
                        name = parcel.readString()!!,
                        nutrition = if (parcel.readInt() != 0) {
                            Nutrition.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        optionGroups = if (parcel.readInt() != 0) {
                            // Option groups are encoded as a presence flag, then a count, then
                            // each group in turn, and each group parcels its own options
                            // recursively.
                            MutableList(parcel.readInt()) {
                                MenuOptionGroup.CREATOR.createFromParcel(parcel)
                            }
                        } else null,
                        priceAmount = MonetaryValue.CREATOR.createFromParcel(parcel),
                        timescopes = MutableList(
                                parcel.readInt()
                        ) {
                            Timescope.CREATOR.createFromParcel(parcel)
                        },
                        isHidden = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MenuOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeLong(id)

        parcel.writeString(imageUrl)

        // The flag-then-value pair matches the read in createFromParcel, so a null quantity
        // survives the round trip as null rather than becoming the default of 1.
        if (_maximumQuantity != null) {
            parcel.writeInt(1)
            parcel.writeLong(_maximumQuantity)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(name)

        if (nutrition != null) {
            parcel.writeInt(1)
            nutrition.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // A non-null empty list writes 1 then 0 and reads back as an empty list, while null writes
        // only 0, so the two cases stay distinct.
        if (optionGroups != null) {
            parcel.writeInt(1)
            parcel.writeInt(optionGroups.size)
            optionGroups.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }

        priceAmount.writeToParcel(parcel, 0)

        // Timescopes are never null, so they get no flag, just a count followed by each entry.
        parcel.writeInt(timescopes.size)
        timescopes.forEach { it.writeToParcel(parcel, 0) }

        // The boolean is stored as an int because it is read back with readInt() != 0.
        parcel.writeInt(if (isHidden) 1 else 0)
    }
}
