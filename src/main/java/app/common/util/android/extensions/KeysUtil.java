package app.common.util.android.extensions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Small helpers for building API paths and reading resources.
 */
public final class KeysUtil {

    private KeysUtil() {
        throw FragmentKeyUtils.nonInstantiable(KeysUtil.class);
    }

    /** Formats text that is not shown to the user, such as API paths; see {@link FragmentKeyUtils#format}. */
    public static String format(final String format, final Object... args) {
        return FragmentKeyUtils.format(format, args);
    }

    /**
     * The typeface of a font resource, or null when the resource holds no font that can be
     * loaded (an app that brands no font of its own).
     */
    @Nullable
    public static Typeface getFont(@NonNull final Context context, final int fontRes) {
        try {
            return ResourcesCompat.getFont(context, fontRes);
        } catch (final Resources.NotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
