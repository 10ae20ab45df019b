package client.util.common.base.helpers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.app.core.list.item.ItemDelegateManager;
import shared.internal.common.util.date.IsoDateUtils;

/**
 * Helpers shared by the screens: required views, activity intents, stored preferences and lists.
 */
public final class FragmentKeyUtils {

    /**
     * The shared preferences file the app's stored state lives in.
     */
    public static final String APP_STORAGE_PREFERENCES =
            "com.meldelia.levelup.core.app_storage_preferences";

    private FragmentKeyUtils() {
        throw nonInstantiable(FragmentKeyUtils.class);
    }

    /**
     * The exception that the private constructor of a static-only class throws.
     */
    public static UnsupportedOperationException nonInstantiable(final Class<?> type) {
        return new UnsupportedOperationException(type.getName() + " is non-instantiable");
    }

    /**
     * Formats with {@link Locale#US}, for text that is not shown to the user, such as API paths
     * ("campaigns/%d") and codes.
     */
    public static String format(final String format, final Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * Writes a date as the API's ISO 8601 date-time.
     */
    public static String formatDate(final Date date) {
        return IsoDateUtils.formatIsoDatetime(date);
    }

    /**
     * Finds a view that the layout must hold.
     *
     * @throws IllegalStateException when the view is missing.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T requireViewById(final View parent, final int id) {
        final View view = parent.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Missing required view with ID: "
                    + parent.getResources().getResourceName(id));
        }
        return (T) view;
    }

    /**
     * Builds the intent that starts this app's activity for the action that a string resource
     * names.
     */
    public static Intent getActivityIntent(final Context context, final int actionRes) {
        return new Intent(context.getString(actionRes)).setPackage(context.getPackageName());
    }

    /**
     * Reads a boolean from the app's stored preferences.
     */
    public static boolean getBooleanPreference(final Context context, final String key,
            final boolean defaultValue) {
        return context.getSharedPreferences(APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    @SafeVarargs
    public static <T> List<T> listOf(final T... elements) {
        return Collections.unmodifiableList(Arrays.asList(elements));
    }

    public static <T> List<T> singletonListOf(final T element) {
        return Collections.singletonList(element);
    }

    /**
     * The delegate manager of a list adapter, holding the given delegates in order.
     */
    public static ItemDelegateManager delegateManagerOf(final Object... delegates) {
        return new ItemDelegateManager(new ArrayList<>(Arrays.asList(delegates)));
    }
}
