package app.base.core.beacon;

import android.content.Context;
import android.content.Intent;

/**
 * Hears of the beacons that the scanner finds. By default a beacon found is told to the app's
 * own receivers, as the beacon discovered broadcast with the beacon's major and minor ids.
 */
public interface BeaconCallback {

    /**
     * Both ids go as string extras; read them back with `getStringExtra`.
     */
    String ACTION_BEACON_DISCOVERED = "com.meldelia.levelup.beacon.intent.action.BEACON_DISCOVERED";
    String EXTRA_MAJOR_ID = "com.meldelia.levelup.beacon.intent.extra.MAJOR_ID";
    String EXTRA_MINOR_ID = "com.meldelia.levelup.beacon.intent.extra.MINOR_ID";

    default void onBeaconDiscovered(final Context context, final String majorId,
            final String minorId) {
        // `setPackage` limits delivery to this app's own receivers.
        context.sendBroadcast(new Intent(ACTION_BEACON_DISCOVERED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_MAJOR_ID, majorId)
                .putExtra(EXTRA_MINOR_ID, minorId));
    }
}
