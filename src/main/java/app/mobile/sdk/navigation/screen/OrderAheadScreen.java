package app.mobile.sdk.navigation.screen;

import android.os.Parcel;

import client.sdk.ui.base.Strings;

/**
 * The order-ahead screen, optionally for one location.
 */
public final class OrderAheadScreen extends ActionScreen {

    public static final Creator<OrderAheadScreen> CREATOR = new Creator<OrderAheadScreen>() {
        @Override
        public OrderAheadScreen createFromParcel(final Parcel source) {
            // Passing 0 as defaults keeps the location that was read, whether it is null or not.
            return new OrderAheadScreen((Long) source.readValue(Long.class.getClassLoader()), 0);
        }

        @Override
        public OrderAheadScreen[] newArray(final int size) {
            return new OrderAheadScreen[size];
        }
    };

    /** The location to order from, or null to choose one. */
    public final Long locationId;

    /**
     * @param defaults which arguments the caller left to their defaults (bit 1: the location).
     */
    public OrderAheadScreen(final Long locationId, final int defaults) {
        super(Strings.levelup_activity_order_ahead);
        // Bit 1 drops the given location. For example, defaults 1 with locationId 42 gives null,
        // and the user chooses a location.
        this.locationId = (defaults & 1) != 0 ? null : locationId;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeValue keeps a null location apart from an id.
        dest.writeValue(locationId);
    }
}
