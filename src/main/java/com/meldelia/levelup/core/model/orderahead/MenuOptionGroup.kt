/*
 * Holds a group of menu options with a minimum and an optional maximum number of choices, and
 * checks whether a selection fits those limits. A selection is either a list of option ids or a
 * map from option id to quantity. Only quantities for this group's own options are counted. The
 * group is Parcelable: writeToParcel and CREATOR use the same field order, and each nested
 * MenuOption is written and read through its own Parcelable code.
 */
package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey
import com.google.gson.annotations.SerializedName

/**
 * A group of [MenuOption]s with limits on how many of them may be chosen.
 */
@ResourceKey(key = "option_group")
data class MenuOptionGroup @JvmOverloads constructor(

        val defaultOptionIds: List<Long> = emptyList(),

        val description: String? = null,

        val freeChoices: Long = 0,

        val id: Long = 0,

        val maximumChoices: Long? = null,

        val minimumChoices: Long = 0,

        val name: String = "",

        val options: List<MenuOption> = emptyList(),

        val timescopes: List<Timescope> = emptyList(),

        @SerializedName("hidden") val isHidden: Boolean = false
) : Parcelable {

    /**
     * Creates a group with a new, empty timescope list.
     */
    constructor(
            defaultOptionIds: List<Long>,
            description: String?,
            freeChoices: Long,
            id: Long,
            maximumChoices: Long?,
            minimumChoices: Long,
            name: String,
            options: List<MenuOption>,
            isHidden: Boolean
    ) : this(defaultOptionIds, description, freeChoices, id, maximumChoices, minimumChoices, name, options, ArrayList(), isHidden)

    /**
     * True only when the group requires exactly one choice; a null maximum makes this false even
     * when the minimum is 1.
     */
    val isSelectOne: Boolean
        get() = minimumChoices == 1L && maximumChoices == 1L

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MenuOptionGroup> = object : Parcelable.Creator<MenuOptionGroup> {

            // The reads must follow the write order of writeToParcel field by field, including the
            // int flag before maximumChoices and the counts before each list.
            override fun createFromParcel(parcel: Parcel): MenuOptionGroup {
                return MenuOptionGroup(
                        defaultOptionIds = MutableList(
                                parcel.readInt()
                        ) {
                            parcel.readLong()
                        },
                        description = parcel.readString(),
                        freeChoices = parcel.readLong(),
                        id = parcel.readLong(),
                        maximumChoices = if (parcel.readInt() != 0) {
                            parcel.readLong()
                        } else {
                            null
                        },
                        minimumChoices = parcel.readLong(),
                        name = parcel.readString()!!,
                        options = MutableList(parcel.readInt()) {
                            MenuOption.CREATOR.createFromParcel(parcel)
                        },
                        timescopes = MutableList(parcel.readInt()) {
                            Timescope.CREATOR.createFromParcel(parcel)
                        },
                        isHidden = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MenuOptionGroup?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Option stuff
     * =================================================================================================================================
     */

    fun getOptionIdIfInvalid(optionIdsToQuantities: Map<Long, Int>): Long? =
            optionIdsToQuantities.takeIf { !hasOptionSelectionsInValidRange(it) }?.let { id }

    /**
     * Each listed id counts as quantity 1, and duplicates collapse into one map entry, so [5, 5,
     * 7] becomes {5=1, 7=1} and counts as 2 choices.
     */
    fun hasOptionSelectionsInValidRange(optionIds: List<Long>): Boolean {
        return hashMapOf<Long, Int>().apply {
            optionIds.forEach {
                put(it, 1)
            }
        }.let(::hasOptionSelectionsInValidRange)
    }

    /**
     * For each option in this group, its positive quantity from the map is added to the total,
     * while ids not in the group and zero or negative quantities add nothing. With options 1, 2
     * and 3 and the map {1=2, 2=0, 9=4}, the count is 2, so minimum 1 and maximum 2 pass, while
     * maximum 1 fails. A null maximum sets no upper bound.
     */
    fun hasOptionSelectionsInValidRange(optionIdsToQuantities: Map<Long, Int>): Boolean {
        val count = options.fold(0) { total, option -> total + (optionIdsToQuantities[option.id]?.takeIf { it > 0 } ?: 0) }.toLong()
        return count >= minimumChoices && (maximumChoices == null || count <= maximumChoices)
    }

    /**
     * Parcel stuff
     * ==========================================================================================================================================
     */

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The id list is written as a count followed by each long, which createFromParcel uses to
        // size its MutableList.
        parcel.writeInt(defaultOptionIds.size)
        defaultOptionIds.forEach { parcel.writeLong(it) }

        parcel.writeString(description)
        parcel.writeLong(freeChoices)
        parcel.writeLong(id)
        // The flag lets null (no upper limit) be restored as null instead of as a number.
        if (maximumChoices != null) {
            parcel.writeInt(1)
            parcel.writeLong(maximumChoices)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(minimumChoices)
        parcel.writeString(name)

        // Options are never null, so they are written as a count plus each option, and each option
        // may recurse into its own groups.
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, 0) }

        parcel.writeInt(timescopes.size)
        timescopes.forEach { it.writeToParcel(parcel, 0) }

        // Written as an int to match the readInt() != 0 read at the end of createFromParcel.
        parcel.writeInt(if (isHidden) 1 else 0)
    }
}
