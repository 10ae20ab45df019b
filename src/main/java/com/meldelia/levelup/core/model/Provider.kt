/*
 * Lets a provider and its lists travel through an Android Parcel. writeToParcel writes the id, the
 * list count and then each ProviderList in order. The CREATOR reads these back in the same order
 * and hands each entry to ProviderList's own reader.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a provider and its lists.
 */
data class Provider(val id: String,
                    val list: List<ProviderList> = emptyList())
    : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            // The count tells createFromParcel how many ProviderList records follow.
            writeInt(list.size)
            for (providerList in list) {
                providerList.writeToParcel(out, 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Provider> {
        override fun createFromParcel(parcel: Parcel): Provider {
            val id = parcel.readString()
            var size = parcel.readInt()
            val list = ArrayList<ProviderList>(size)
            // The post-decrement stops after exactly size reads: with size 3 the loop sees 3, 2
            // and 1, then exits at 0.
            while (size-- != 0) {
                list.add(ProviderList.createFromParcel(parcel))
            }

            return Provider(id!!, list)
        }

        override fun newArray(size: Int): Array<Provider?> {
            return arrayOfNulls<Provider>(size)
        }
    }
}
