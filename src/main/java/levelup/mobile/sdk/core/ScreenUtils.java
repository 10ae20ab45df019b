package levelup.mobile.sdk.core;

import android.content.Context;
import android.content.res.Configuration;

/** Facts about the screen the app is shown on. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Whether the screen is at least a large tablet's width, where content is shown full width. */
    public static boolean isFullWidth(final Context context) {
        // Only the size bits of screenLayout are compared, so xlarge passes and large or smaller
        // screens do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
}
