package lib.client.sdk.ui.util;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * The URIs that hand a place to the device's maps app.
 */
public final class MapUris {

    private MapUris() {
    }

    /**
     * A {@code geo:} URI for directions to a place: its position, searched for by the query (an
     * address or a name) so that the maps app shows the place itself.
     */
    @NonNull
    public static Uri getDirectionsUri(final double latitude, final double longitude,
            @NonNull final String query) {
        // Locale.US keeps a dot as the decimal sign, so 45.5 prints as 45.500000. The query is
        // encoded so spaces and ampersands survive.
        return Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%s", latitude, longitude,
                Uri.encode(query)));
    }
}
