package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey

/**
 * This represents just the needed information to complete an orderahead order.
 */
@ResourceKey(key = "option")
data class SimplifiedOrderOption(
    val id: Long = 0,
    val quantity: Int = 0
) : Parcelable {
    companion object {
        /**
         * Converts a Map<Long, Int> of option ids to quantity into a List of [SimplifiedOrderOption].
         *
         * @param optionIdsToQuantity a mapping of Order Option id to the user's provided
         * quantity for that option.
         * @return a List of [SimplifiedOrderOption] for the entries in [optionIdsToQuantity].
         */
        @JvmStatic
        fun convertToListOfOrderOptions(
            optionIdsToQuantity: Map<Long, Int>
        ): List<SimplifiedOrderOption> {
            val conversion = mutableListOf<SimplifiedOrderOption>()

            // Output order follows the map's key iteration order, so a LinkedHashMap keeps
            // insertion order. An empty map gives an empty list.
            optionIdsToQuantity.keys.forEach { optionId ->
                conversion.add(
                        SimplifiedOrderOption(
                                id = optionId,
                                quantity = optionIdsToQuantity.get(optionId)!!
                        )
                )
            }
            return conversion
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SimplifiedOrderOption> = object : Parcelable.Creator<SimplifiedOrderOption> {
            override fun newArray(size: Int): Array<SimplifiedOrderOption?> = arrayOfNulls(size)

            // Reads id then quantity, the same order writeToParcel writes them.
            override fun createFromParcel(source: Parcel): SimplifiedOrderOption = SimplifiedOrderOption(source.readLong(),
                    source.readInt()
            )
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes no length or flag, so SimplifiedOrderItem can read each option inline straight after
     * its count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(quantity)
    }
}
