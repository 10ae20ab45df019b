package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meldelia.levelup.core.model.MonetaryValue
import app.shared.core.net.json.annotation.ResourceKey
import app.common.core.model.menu.NestedOptionGroupFlattener

/**
 * Represents an individual item on a menu.
 */
@ResourceKey(key = "item")
data class MenuItem
/**
 * JvmOverloads creates Java constructors for each run of trailing defaults, so Java callers can
 * leave out later arguments.
 */
@JvmOverloads
constructor(
        /** Whether this item allows special instructions. */
        val allowsSpecialInstructions: Boolean = false,
        /** A description. */
        val description: String? = null,
        /** A unique identifier for the item. */
        val id: Long = 0,
        /** The URL for the image of this item. */
        val imageUrl: String? = null,
        /** If present, the maximum allowed quantity. */
        val maximumQuantity: Int? = null,
        /** Provided metadata about the object. */
        val metadata: Map<String, Any?>? = null,
        /** If present, the minimum required quantity. */
        val minimumQuantity: Int? = null,
        /** Name of the menu item. */
        val name: String = "",
        /** Nutritional information. */
        val nutrition: Nutrition? = null,
        /** The option groups of this item. */
        val optionGroups: List<MenuOptionGroup> = emptyList(),
        /** The item's base price. */
        val priceAmount: MonetaryValue = MonetaryValue(),
        /** The item's price, with default options selected. */
        val priceWithDefaultsAmount: MonetaryValue = MonetaryValue(),
        /** Stock keeping unit, an item identifier. */
        val sku: String? = null,
        /** Maximum number of characters of special instructions. */
        val specialInstructionsCharacterLimit: Int = 0,
        /** The list of timescopes that this menu item has, if any. */
        val timescopes: List<Timescope> = emptyList(),
        /** Universal Product Code, an item identifier. */
        val upc: String? = null,
        /** If the item should be hidden on the menu. */
        @SerializedName("hidden") val isHidden: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 or 0. The reader treats any nonzero value as true.
        dest.writeInt(if (allowsSpecialInstructions) 1 else 0)
        dest.writeString(description)
        dest.writeLong(id)
        dest.writeString(imageUrl)
        // Nullable values are preceded by a presence flag.
        if (maximumQuantity != null) {
            dest.writeInt(1)
            dest.writeInt(maximumQuantity)
        } else {
            dest.writeInt(0)
        }
        if (metadata != null) {
            dest.writeInt(1)
            dest.writeInt(metadata.size)
            // Entries are written as key then value, preceded by the count, so createFromParcel
            // can rebuild the map with a counted loop. Values go through writeValue, so each must
            // be a type Parcel can write, or writing throws.
            for ((key, value) in metadata) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        } else {
            dest.writeInt(0)
        }
        if (minimumQuantity != null) {
            dest.writeInt(1)
            dest.writeInt(minimumQuantity)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(name)
        if (nutrition != null) {
            dest.writeInt(1)
            nutrition.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // Lists are written as a count followed by each element. An empty list writes only a 0 and
        // reads back as an empty list rather than null.
        dest.writeInt(optionGroups.size)
        for (optionGroup in optionGroups) {
            optionGroup.writeToParcel(dest, 0)
        }
        priceAmount.writeToParcel(dest, 0)
        priceWithDefaultsAmount.writeToParcel(dest, 0)
        dest.writeString(sku)
        dest.writeInt(specialInstructionsCharacterLimit)
        dest.writeInt(timescopes.size)
        for (timescope in timescopes) {
            timescope.writeToParcel(dest, 0)
        }
        dest.writeString(upc)
        dest.writeInt(if (isHidden) 1 else 0)
    }

    // No file descriptors are written, so there are no special contents to report.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MenuItem> {
        /**
         * Must read fields in exactly the order writeToParcel writes them, with the same presence
         * flags and counts. Adding, removing or reordering a field on one side only shifts every
         * later read.
         */
        override fun createFromParcel(source: Parcel): MenuItem {
            val allowsSpecialInstructions = source.readInt() != 0
            val description = source.readString()
            val id = source.readLong()
            val imageUrl = source.readString()
            // A 0 flag means null, and no value follows. Otherwise the next int is the quantity,
            // so 0 stays distinct from absent.
            val maximumQuantity = if (source.readInt() != 0) source.readInt() else null
            // A LinkedHashMap keeps the entries in the order they were written. Keys are read with
            // !! because writeToParcel only writes the non-null keys of a Map<String, Any?>.
            val metadata: Map<String, Any?>? = if (source.readInt() != 0) {
                var size = source.readInt()
                val map = LinkedHashMap<String, Any?>(size)
                while (size != 0) {
                    map[source.readString()!!] = source.readValue(Any::class.java.classLoader)
                    size--
                }
                map
            } else {
                null
            }
            val minimumQuantity = if (source.readInt() != 0) source.readInt() else null
            // Name is non-null in the constructor and is written with writeString, so a null here
            // means the stream is out of step.
            val name = source.readString()!!
            val nutrition =
                if (source.readInt() != 0) Nutrition.CREATOR.createFromParcel(source) as Nutrition else null
            // The count is also the initial capacity. For example, 3 means three MenuOptionGroup
            // records follow before the prices.
            var optionGroupCount = source.readInt()
            val optionGroups = ArrayList<MenuOptionGroup>(optionGroupCount)
            while (optionGroupCount != 0) {
                optionGroups.add(MenuOptionGroup.CREATOR.createFromParcel(source) as MenuOptionGroup)
                optionGroupCount--
            }
            val priceAmount = MonetaryValue.CREATOR.createFromParcel(source) as MonetaryValue
            val priceWithDefaultsAmount = MonetaryValue.CREATOR.createFromParcel(source) as MonetaryValue
            val sku = source.readString()
            val specialInstructionsCharacterLimit = source.readInt()
            var timescopeCount = source.readInt()
            val timescopes = ArrayList<Timescope>(timescopeCount)
            while (timescopeCount != 0) {
                timescopes.add(Timescope.CREATOR.createFromParcel(source) as Timescope)
                timescopeCount--
            }
            val upc = source.readString()
            val isHidden = source.readInt() != 0
            return MenuItem(
                    allowsSpecialInstructions,
                    description,
                    id,
                    imageUrl,
                    maximumQuantity,
                    metadata,
                    minimumQuantity,
                    name,
                    nutrition,
                    optionGroups,
                    priceAmount,
                    priceWithDefaultsAmount,
                    sku,
                    specialInstructionsCharacterLimit,
                    timescopes,
                    upc,
                    isHidden
            )
        }

        override fun newArray(size: Int): Array<MenuItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when it
         * unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MenuItem> = Creator()
    }

    /**
     * Flattens the options in this item, including all the nested options, into a single list.
     */
    val nestedOptionGroups: List<MenuOptionGroup>
        get() = NestedOptionGroupFlattener(this).flatten()
}
