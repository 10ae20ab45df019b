package app.mobile.sdk.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.Location;

/**
 * A row of a locations list: the location and its distance from the user, in metres. It is kept
 * in a screen's saved state (the order-ahead pickup picker's loaded pages).
 */
public class LocationListItem implements Parcelable {

    public static final Creator<LocationListItem> CREATOR = new Creator<LocationListItem>() {
        @Override
        public LocationListItem createFromParcel(final Parcel source) {
            // Reads in the order writeToParcel writes, the location and then the distance;
            // changing one order means changing the other.
            return new LocationListItem(
                    source.readParcelable(Location.class.getClassLoader()), source.readFloat());
        }

        @Override
        public LocationListItem[] newArray(final int size) {
            return new LocationListItem[size];
        }
    };

    public final Location location;

    public final float distance;

    public LocationListItem(final Location location, final float distance) {
        this.location = location;
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The location goes first and the distance second, the order createFromParcel reads.
        dest.writeParcelable(location, flags);
        dest.writeFloat(distance);
    }
}
