package com.meldelia.levelup.core.model.orderahead

import android.os.Parcel
import android.os.Parcelable
import app.shared.core.net.json.annotation.ResourceKey

/**
 * This is a representation of a menu object in the order ahead menus API.
 */
@ResourceKey
data class Menu(
    /**
     * An array of the provided menu's categories.
     */
    val categories: List<MenuCategory> = emptyList(),
    /**
     * An (optional) array of category groups (supercategories) this menu is split into. Categories, if any, reference
     * these groups by category_group_id. The groups aren't ordered in the array; each group has a display_order
     * property to determine the order in which the group is displayed, relative to other category groups.
     */
    val categoryGroups: List<MenuCategoryGroup>? = null,
    /**
     * An array of the provided menu's categories that are hidden.
     */
    val hiddenCategories: List<MenuCategory>? = null,
    /**
     * The unique identifier of the provided menu.
     */
    val id: Long = 0
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering or adding a field
     * must change both sides together.
     */
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { MenuCategory.CREATOR.createFromParcel(parcel) },
        when (parcel.readInt() != 0) {
            // A 1 flag is followed by the list size and then each group; a 0 flag means the list
            // was null, so null and empty survive as distinct values.
            true -> List(parcel.readInt()) { MenuCategoryGroup.CREATOR.createFromParcel(parcel) }
            false -> null
        },
        when (parcel.readInt() != 0) {
            true -> List(parcel.readInt()) { MenuCategory.CREATOR.createFromParcel(parcel) }
            false -> null
        },
        parcel.readLong()
    )

    override fun describeContents() = 0
    /**
     * Nullable lists are written as a presence flag before the size, so readers can rebuild null
     * rather than an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeInt(categories.size)
        categories.forEach { it.writeToParcel(this, 0) }
        categoryGroups?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { group -> group.writeToParcel(this, 0) }
        } ?: writeInt(0)
        hiddenCategories?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { category -> category.writeToParcel(this, 0) }
        } ?: writeInt(0)
        writeLong(id)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the platform looks up by reflection to
         * unparcel this type.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Menu> {
            override fun createFromParcel(parcel: Parcel) = Menu(parcel)
            // The size comes from the platform as a non-null Int; the array holds nulls until the
            // framework fills it.
            override fun newArray(size: Int) = arrayOfNulls<Menu>(size!!)
        }
    }
}
