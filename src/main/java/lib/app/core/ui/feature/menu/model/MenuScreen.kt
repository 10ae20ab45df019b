/*
 * A menu screen travels in a Parcel as title, description, item count, then each item.
 * createFromParcel reads the same fields back in that same order, so the two methods must change
 * together.
 */
package lib.app.core.ui.feature.menu.model

import android.os.Parcel
import android.os.Parcelable
import com.meldelia.levelup.core.model.orderahead.MenuItem

/** One page of the menu: a category's name, its description and the items it offers. */
data class MenuScreen(
    val title: String,
    val description: String?,
    val items: List<MenuItem>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        // The count goes first so the reader knows how many items follow. An empty list writes 0
        // and reads back empty.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuScreen> {
            override fun createFromParcel(parcel: Parcel) = MenuScreen(
                parcel.readString()!!,
                parcel.readString(),
                List(parcel.readInt()) { MenuItem.CREATOR.createFromParcel(parcel) })

            override fun newArray(size: Int) = arrayOfNulls<MenuScreen>(size)
        }
    }
}
