/*
 * Static helpers: US-locale formatting, font loading that returns null instead of failing, storing
 * the signed-in user, and a two-step navigation. In that navigation, withScreens records the
 * screens for a navigation host and navigate later opens them once. The pending screens live in a
 * weak-keyed map guarded by its own lock, so an entry goes away with a host that is no longer
 * referenced.
 */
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
        // Throws, so even a reflective call cannot make an instance.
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
            // A missing resource and a resource that is not a loadable font both give null, so
            // callers must handle a null typeface.
            return ResourcesCompat.getFont(context, fontRes);
        } catch (final Resources.NotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The screens that each navigation is to open once it navigates. */
    private static final java.util.Map<app.mobile.sdk.navigation.host.NavigationHost, app.common.sdk.ui.screen.Screen>
            PENDING = new java.util.WeakHashMap<>();

    /** Stores the user as the app's signed-in user. */
    public static void storeUser(final com.client.core.data.local.provider.DatabaseProvider state,
            final com.meldelia.levelup.core.model.User user) {
        state.userQueries().replace(user);
    }

    /** A navigation from the activity; the container takes its default (mask 1). */
    public static app.mobile.sdk.navigation.host.NavigationHost navigationFor(
            final android.app.Activity activity, final int containerId, final int defaultsMask) {
        return FragmentKeyUtils.getNavigator(activity);
    }

    /** Sets the screens the navigation opens; the options take their default (mask 2). */
    public static void withScreens(final app.mobile.sdk.navigation.host.NavigationHost navigation,
            final app.common.sdk.ui.screen.Screen screens, final android.os.Bundle options,
            final int defaultsMask, final Object marker) {
        // A second call before navigate replaces the screens set earlier for the same host.
        synchronized (PENDING) {
            PENDING.put(navigation, screens);
        }
    }

    /** Opens the screens set for the navigation; the options take their default (mask 1). */
    public static void navigate(final app.mobile.sdk.navigation.host.NavigationHost navigation,
            final android.os.Bundle options, final int defaultsMask, final Object marker) {
        final app.common.sdk.ui.screen.Screen screens;
        synchronized (PENDING) {
            // Removing under the lock means each recorded set of screens opens at most once, even
            // when two threads navigate the same host.
            screens = PENDING.remove(navigation);
        }
        // A host with nothing recorded is left as it is.
        if (screens != null) {
            navigation.navigateTo(screens);
        }
    }
}
