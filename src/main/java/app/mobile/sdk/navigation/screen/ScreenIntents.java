package app.mobile.sdk.navigation.screen;

import android.content.Intent;
import android.os.Parcelable;

import app.common.sdk.ui.screen.Screen;

/**
 * Carries a screen, with its parameters, in the intent that opens it.
 */
public final class ScreenIntents {

    /** The extra that holds the screen. */
    public static final String EXTRA_SCREEN = "app.mobile.sdk.navigation.screen.extra.SCREEN";

    private ScreenIntents() {
    }

    /** Puts the screen into the intent. */
    public static Intent putScreen(final Intent intent, final Parcelable screen) {
        // It returns the same intent, so the call can be chained.
        return intent.putExtra(EXTRA_SCREEN, screen);
    }

    /**
     * Reads the screen of the given type from the intent.
     *
     * @param extraKey the extra to read, or null for {@link #EXTRA_SCREEN}.
     * @param defaults which arguments the caller left to their defaults (bit 2: the extra key).
     * @throws IllegalArgumentException when the intent holds no such screen.
     */
    public static <T extends Screen> T readScreen(final Intent intent, final Class<T> type,
            final String extraKey, final int defaults) {
        // Either bit 4 or a null key falls back to EXTRA_SCREEN. For example, defaults 4 with the
        // key "x" still reads EXTRA_SCREEN.
        final String key = (defaults & 4) != 0 || extraKey == null ? EXTRA_SCREEN : extraKey;
        final Parcelable screen = intent.getParcelableExtra(key);
        // isInstance is false for null, so a missing extra throws too. This method never returns
        // null.
        if (!type.isInstance(screen)) {
            throw new IllegalArgumentException("The intent holds no " + type.getName());
        }
        return type.cast(screen);
    }
}
