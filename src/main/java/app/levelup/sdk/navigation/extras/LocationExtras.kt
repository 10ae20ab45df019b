/*
 * Wraps a single Location so it can travel as a Parcelable extra; only the location is written,
 * and it is read back with Location's class loader.
 */
package app.levelup.sdk.navigation.extras

import android.os.Parcel
import android.os.Parcelable
import com.meldelia.levelup.core.model.Location

/** A screen's location extra (see [app.android.core.util.intent.IntentExtras]). */
class LocationExtras(val location: Location) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(location, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationExtras> {
            // The !! throws a NullPointerException if the parcel holds a null location at this
            // position.
            override fun createFromParcel(source: Parcel): LocationExtras =
                LocationExtras(source.readParcelable(Location::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<LocationExtras?> = arrayOfNulls(size)
        }
    }
}
