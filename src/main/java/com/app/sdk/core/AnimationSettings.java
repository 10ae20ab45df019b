package com.app.sdk.core;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the device's animation settings.
 */
public final class AnimationSettings {

    private AnimationSettings() {
    }

    /**
     * Whether the user has turned animations off (an animator duration scale of 0 in the
     * developer options or the accessibility settings).
     */
    public static boolean areAnimationsDisabled(final Context context) {
        // A missing setting counts as 1, so animations are on. Only an exact 0 counts as off; for
        // example, 0.5 stays on.
        return Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
    }
}
