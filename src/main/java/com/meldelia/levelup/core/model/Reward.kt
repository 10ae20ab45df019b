/*
 * Represents a reward from the API, with four nullable properties looked up in its
 * custom-attributes map under fixed keys, and converts it to and from an Android Parcel.
 * writeToParcel writes the fields in constructor order and CREATOR reads them back in that same
 * order, so adding or reordering a field means changing both. The nullable map, campaign id and
 * monetary value are each preceded by an int presence flag: 0 for null, 1 otherwise.
 */
package com.meldelia.levelup.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import app.shared.core.net.json.annotation.ResourceKey

/**
 * A reward returned from the API.
 */
@ResourceKey
data class Reward
constructor(

    val createdAt: String = "",

    /**
     * Custom attributes, such as the banner, confirmation and detail URLs; may be absent.
     */
    val customAttributes: Map<String, String>? = null,

    val description: String = "",
    val expiresAt: String? = null,

    /**
     * Unique id of the reward.
     */
    val id: String = "",

    @SerializedName("pausable")
    val isPausable: Boolean = false,

    @SerializedName("paused")
    val isPaused: Boolean = false,

    val sourceCampaignId: Long? = null,

    val tags: List<String> = emptyList(),

    val title: String = "",

    @SerializedName("transferable")
    val isTransferable: Boolean = false,

    @SerializedName("transfer_required")
    val isTransferRequired: Boolean = false,

    @SerializedName("usable")
    val isUsable: Boolean = false,

    @SerializedName("usable_as_credit")
    val isUsableAsCredit: Boolean = false,

    @SerializedName("usable_now")
    val isUsableNow: Boolean = false,

    val valueRemainingAmount: MonetaryValue? = null
) : Parcelable {

    // Each of these getters returns null when customAttributes is null or has no entry for its
    // key.
    val bannerUrl: String?
        get() = customAttributes?.get(KEY_BANNER_URL)

    val confirmationUrl: String?
        get() = customAttributes?.get(KEY_CONFIRMATION_URL)

    val detailUrl: String?
        get() = customAttributes?.get(KEY_DETAIL_URL)

    val shortDescription: String?
        get() = customAttributes?.get(KEY_SHORT_DESCRIPTION)

    companion object {
        const val KEY_BANNER_URL = "banner_url"
        const val KEY_CONFIRMATION_URL = "confirmation_url"
        const val KEY_DETAIL_URL = "detail_url"
        const val KEY_SHORT_DESCRIPTION = "short_description"

        // Kept as a @JvmField so Android sees a static CREATOR field on the class; its reads must
        // match writeToParcel step for step.
        @JvmField val CREATOR: Parcelable.Creator<Reward> = object : Parcelable.Creator<Reward> {
            override fun createFromParcel(source: Parcel) = Reward(
                source.readString()!!,
                if (0 == source.readInt()) {
                    null
                } else {
                    // The map arrives as a count followed by alternating key and value strings, so
                    // a count of 2 means four strings follow; LinkedHashMap keeps the order in
                    // which they were written.
                    val customAttributesCount = source.readInt()
                    val customAttributes = LinkedHashMap<String, String>(customAttributesCount)
                    for (i in 0 until customAttributesCount) {
                        customAttributes[source.readString()!!] = source.readString()!!
                    }
                    customAttributes
                },
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                if (0 == source.readInt()) null else source.readLong(),
                source.createStringArrayList()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                if (0 == source.readInt()) null else MonetaryValue.CREATOR.createFromParcel(source) as MonetaryValue
            )

            override fun newArray(size: Int): Array<Reward?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(createdAt)
        // A null map is written as a single 0; otherwise 1, the entry count, then each key
        // followed by its value, which is the sequence CREATOR reads back.
        customAttributes.let {
            if (null == it) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                for ((key, value) in it) {
                    writeString(key)
                    writeString(value)
                }
            }
        }
        writeString(description)
        writeString(expiresAt)
        writeString(id)
        writeInt(if (isPausable) 1 else 0)
        writeInt(if (isPaused) 1 else 0)
        // Because sourceCampaignId is a val, the null check smart-casts it, so writeLong receives
        // a plain Long.
        if (null == sourceCampaignId) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(sourceCampaignId)
        }
        // Written as a string list so that createStringArrayList on the reading side can rebuild
        // it.
        writeStringList(tags)
        writeString(title)
        writeInt(if (isTransferable) 1 else 0)
        writeInt(if (isTransferRequired) 1 else 0)
        writeInt(if (isUsable) 1 else 0)
        writeInt(if (isUsableAsCredit) 1 else 0)
        writeInt(if (isUsableNow) 1 else 0)
        // After the flag, the MonetaryValue writes its own fields in place, and the reader hands
        // the parcel at that position to MonetaryValue.CREATOR.
        if (null == valueRemainingAmount) {
            writeInt(0)
        } else {
            writeInt(1)
            valueRemainingAmount.writeToParcel(dest, 0)
        }
    }
}
