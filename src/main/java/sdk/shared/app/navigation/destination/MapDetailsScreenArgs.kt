package sdk.shared.app.navigation.destination

import android.os.Parcel
import android.os.Parcelable
import com.meldelia.levelup.core.model.Location
import common.app.core.navigation.args.ScreenArgs

/** The map details screen's argument: the location it shows. */
class MapDetailsScreenArgs(@JvmField val location: Location) : ScreenArgs {

    override fun describeContents(): Int = 0

    /**
     * Only the location is written; createFromParcel reads it back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(location, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapDetailsScreenArgs> = object : Parcelable.Creator<MapDetailsScreenArgs> {
            // The location is required. A parcel without one throws a NullPointerException here
            // instead of yielding args with no location.
            override fun createFromParcel(source: Parcel): MapDetailsScreenArgs =
                MapDetailsScreenArgs(source.readParcelable(Location::class.java.classLoader)!!)

            // Required by the Parcelable contract for typed arrays.
            override fun newArray(size: Int): Array<MapDetailsScreenArgs?> = arrayOfNulls(size)
        }
    }
}

/** Where screens keep their arguments. */
object ScreenArgsHelper {
    /** The arguments' key of a screen's [common.app.core.navigation.args.ScreenArgs]. */
    @JvmField
    val KEY = "sdk.shared.app.navigation.destination.SCREEN_ARGS"

    /** The failure of a screen opened without its arguments. */
    @JvmStatic
    fun missingArgumentsException(type: Class<*>): IllegalStateException =
        IllegalStateException("Missing screen arguments ${type.name}")
}
