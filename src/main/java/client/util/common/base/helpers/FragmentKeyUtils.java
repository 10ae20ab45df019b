/*
 * Static helpers shared by many screens. They build the keys and intents that components exchange
 * from a class name, a kind and a name, and read and write the app's private preferences file.
 * They inflate screens through view binders fetched from Koin, with the inflater and container put
 * ahead of the other parameters. They format text: US-locale formats for paths, ISO and yyyy-MM-dd
 * dates, ordinal suffixes, spannable formats that keep argument styling, and error dialog texts
 * parsed from the server's JSON error list. Others end a session, share through the system
 * chooser, edit the order-ahead cart and read tip amounts from resources; none keeps state between
 * calls.
 */
package client.util.common.base.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.sdk.core.AnimationSettings;
import com.loyalty.app.core.net.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.res.Resources;

import com.meldelia.levelup.ui.lifecycle.ViewLifecycleObserver;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;

import kotlin.properties.ReadWriteProperty;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import app.common.sdk.ui.screen.Navigator;
import app.mobile.sdk.navigation.host.FragmentNavigationHost;
import app.mobile.sdk.navigation.host.NavigationHost;
import app.common.sdk.ui.screen.ScreenSets;
import app.levelup.sdk.ui.LevelUpStringRes;
import client.sdk.ui.base.Integers;
import client.sdk.ui.base.Strings;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import base.app.core.ui.feature.developer.menu.gate.DeveloperMenuGate;
import com.meldelia.levelup.core.model.User;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import app.lib.sdk.list.adapter.ItemList;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.qualifier.Qualifier;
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
        // Throws, so even a reflective call cannot make an instance.
        throw nonInstantiable(FragmentKeyUtils.class);
    }

    /**
     * The exception that the private constructor of a static-only class throws.
     */
    public static UnsupportedOperationException nonInstantiable(final Class<?> type) {
        // The message is the full class name followed by the text, as in "a.B is
        // non-instantiable".
        return new UnsupportedOperationException(type.getName() + " is non-instantiable");
    }

    /**
     * Formats with {@link Locale#US}, for text that is not shown to the user, such as API paths
     * ("campaigns/%d") and codes.
     */
    public static String format(final String format, final Object... args) {
        // Locale.US keeps digits and separators ASCII whatever the device's locale, so
        // "apps/%d/locations" with 12 gives "apps/12/locations" and not localized digits.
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
        // Building the message needs the id to be known to the resources; an unknown id throws
        // Resources.NotFoundException instead.
        if (view == null) {
            throw new IllegalStateException("Missing required view with ID: "
                    + parent.getResources().getResourceName(id));
        }
        // The cast is unchecked, so a view of another type fails at the caller's assignment, not
        // here.
        return (T) view;
    }

    /** The activity's view of the id; throws when its layout holds none. */
    public static <T extends View> T requireViewById(final Activity activity, final int id) {
        // Searches the whole window from the decor view, so the activity's content must be set
        // first.
        return requireViewById(activity.getWindow().getDecorView(), id);
    }

    /**
     * The carousel's image URLs that the app constants' custom attributes name: the values of the
     * keys {@code carousel_image_url_1}, {@code carousel_image_url_2}, ... in that order, up to
     * the first missing or empty one.
     */
    public static List<String> getImageUrls(final Context context,
            @androidx.annotation.Nullable final Map<String, String> customAttributes) {
        final List<String> urls = new ArrayList<>();
        // A null map gives an empty, mutable list.
        if (customAttributes == null) {
            return urls;
        }
        // Stops at the first gap: with keys _1, _2 and _4 set, only the first two URLs are
        // returned.
        for (int i = 1; ; i++) {
            final String url = customAttributes.get("carousel_image_url_" + i); //$NON-NLS-1$
            if (url == null || url.isEmpty()) {
                return urls;
            }
            urls.add(url);
        }
    }

    /**
     * The carousel's own images, shown when the app names none: the drawables of the view's
     * {@code fallbackImages} array attribute, else of the app's
     * {@code levelup_home_carousel_fallback_images} array, as bitmaps. (The attribute set may no
     * longer be readable once the layout is inflated; the app's array then stands.)
     */
    public static List<android.graphics.Bitmap> getFallbackImages(final Context context,
            @androidx.annotation.Nullable final android.util.AttributeSet attrs) {
        final List<android.graphics.Bitmap> images = new ArrayList<>();
        // A null attribute set is allowed, and the values then come from the theme alone.
        final android.content.res.TypedArray a = context.obtainStyledAttributes(attrs,
                lib.sdk.base.ui.Styleable.CarouselView);
        int arrayId = a.getResourceId(lib.sdk.base.ui.Styleable.CarouselView_fallbackImages, 0);
        // Recycled right away, since only the array's resource id is needed.
        a.recycle();
        // An id of 0 means the view set no array, so the app's array is used.
        if (arrayId == 0) {
            arrayId = shared.client.sdk.ui.ArrayRes.levelup_home_carousel_fallback_images;
        }
        // The list is empty only when the app's array id is 0 as well.
        if (arrayId == 0) {
            return images;
        }
        final android.content.res.TypedArray drawables = context.getResources().obtainTypedArray(arrayId);
        try {
            for (int i = 0; i < drawables.length(); i++) {
                final android.graphics.drawable.Drawable d = drawables.getDrawable(i);
                // Entries that give no drawable are skipped and leave no gap in the list.
                if (d == null) {
                    continue;
                }
                // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes
                // below 1, so such a drawable is drawn at 1 by 1.
                final int w = Math.max(1, d.getIntrinsicWidth());
                final int h = Math.max(1, d.getIntrinsicHeight());
                final android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h,
                        android.graphics.Bitmap.Config.ARGB_8888);
                final android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
                // Bounds must be set before draw, as a drawable with empty bounds paints nothing
                // into the bitmap.
                d.setBounds(0, 0, w, h);
                d.draw(canvas);
                images.add(bitmap);
            }
        } finally {
            // Recycled in finally, so the typed array is released even when a drawable fails to
            // load.
            drawables.recycle();
        }
        return images;
    }

    /**
     * Builds the intent that starts this app's activity for the action that a string resource
     * names.
     */
    public static Intent getActivityIntent(final Context context, final int actionRes) {
        return createIntent(context, context.getString(actionRes));
    }

    /**
     * Builds the intent that starts this app's activity for the given action.
     */
    public static Intent createIntent(final Context context, final String action) {
        // Setting the package keeps the implicit intent inside this app, so another app declaring
        // the same action is never chosen.
        return new Intent(action).setPackage(context.getPackageName());
    }

    /**
     * The id of the white-label app on the platform, a resource setting.
     */
    public static long getAppId(final Context context) {
        // Read from an integer resource and widened to long.
        return context.getResources().getInteger(Integers.levelup_app_id);
    }

    /**
     * Gives the view the focus and shows the soft keyboard for it.
     */
    public static void focusAndShowKeyboard(final View view) {
        view.requestFocus();
        final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service can be null, and then focus still moves but no keyboard is shown.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Empties a field whose entry was given up (such as a date picked without its time).
     */
    public static void resetField(final android.widget.TextView field) {
        field.setText(null);
    }

    /**
     * Makes the keyboard's action key of the field a "Done" key that runs the action, as the
     * Enter key of a hardware keyboard does.
     */
    public static void setImeDoneAction(final EditText field, final Runnable action) {
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Setting the listener replaces any earlier editor action listener on the field.
        field.setOnEditorActionListener((view, actionId, event) -> {
            // A hardware Enter sends a down and an up event; only the down event runs the action,
            // so one press runs it once.
            final boolean enterPressed = event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || enterPressed) {
                action.run();
                // Returning true consumes the event, so the field does nothing further with it.
                return true;
            }
            return false;
        });
    }

    /** The key of a preference of the given class: its name with the suffix. */
    public static String preferenceKey(final Class<?> owner, final String suffix) {
        // No separator is added, so the suffix must bring its own: a.B and "_seen" give
        // "a.B_seen".
        return owner.getName() + suffix;
    }

    /**
     * Reads a boolean from the app's stored preferences.
     */
    public static boolean getBooleanPreference(final Context context, final String key,
            final boolean defaultValue) {
        // The same file that PreferenceStore opens, so values written through either are read by
        // both.
        return context.getSharedPreferences(APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    @SafeVarargs
    public static <T> List<T> listOf(final T... elements) {
        // Arrays.asList is backed by the array, so writes to that array show through, while adding
        // or removing throws UnsupportedOperationException.
        return Collections.unmodifiableList(Arrays.asList(elements));
    }

    public static <T> List<T> singletonListOf(final T element) {
        // Immutable and holds the one element, which may be null.
        return Collections.singletonList(element);
    }

    /**
     * The delegate manager of a list adapter, holding the given delegates in order.
     */
    public static ItemDelegateManager delegateManagerOf(final Object... delegates) {
        // Copied into a new ArrayList, so later writes to the given array do not reach the
        // manager.
        return new ItemDelegateManager(new ArrayList<>(Arrays.asList(delegates)));
    }

    /** The key of a fragment argument of the given class. */
    public static String getArgumentKey(final Class<?> owner, final String name) {
        // Owner a.B and name "id" give "a.B.arg.id".
        return owner.getName() + ".arg." + name;
    }

    /** The key of an intent extra of the given class. */
    public static String getExtraKey(final Class<?> owner, final String name) {
        // Owner a.B and name "id" give "a.B.extra.id".
        return owner.getName() + ".extra." + name;
    }

    /** A key of the given class: a preference's, an extra's or a stored value's. */
    public static String buildKey(final Class<?> owner, final String name) {
        // Owner a.B and name "id" give "a.B.id", with no kind between them.
        return owner.getName() + "." + name;
    }

    /**
     * Whether an intent that a component received is to be ignored: its extras cannot be read
     * (a sender put in a value of a class this app does not have).
     */
    public static boolean shouldIgnoreIntent(final Intent intent) {
        // Reading the size makes the bundle unparcel its extras, which throws when a value's class
        // cannot be loaded; any RuntimeException counts as unreadable.
        try {
            final android.os.Bundle extras = intent.getExtras();
            if (extras != null) {
                extras.size();
            }
            // An intent with no extras is readable.
            return false;
        } catch (final RuntimeException e) {
            return true;
        }
    }

    /** The key of a saved-state value of the given class. */
    public static String getStateKey(final Class<?> owner, final String name) {
        // Owner a.B and name "count" give "a.B.state.count".
        return owner.getName() + ".state." + name;
    }

    /** Whether the user has turned animations off ({@link AnimationSettings}). */
    public static boolean isAnimationDisabled(final Context context) {
        return AnimationSettings.areAnimationsDisabled(context);
    }

    /** Logs that the fragment was created. */
    public static void onFragmentCreated(final Fragment fragment) {
        // Logged at verbose level, tagged with the fragment's simple class name.
        Log.v(fragment.getClass().getSimpleName(), "onCreate");
    }

    /** Logs that the fragment saved its state. */
    public static void onFragmentSaveInstanceState(final Fragment fragment) {
        Log.v(fragment.getClass().getSimpleName(), "onSaveInstanceState");
    }

    /** The title of the error dialog for a failed response. */
    public static CharSequence getErrorTitle(final Context context, final ApiResponse response) {
        // A status code of 0 selects the network title, the same test that picks the general
        // message below.
        return context.getString(isNetworkError(response)
                ? LevelUpStringRes.levelup_error_dialog_title_network
                : LevelUpStringRes.levelup_error_dialog_title);
    }

    /**
     * The message of the error dialog for a failed response: the server's own messages, one a
     * line, or a general message when it sent none.
     */
    public static CharSequence getErrorMessage(final Context context, final ApiResponse response) {
        final StringBuilder messages = new StringBuilder();
        try {
            // The body must be a JSON array of objects, each holding an "error" object with a
            // "message"; a null body or any other JSON throws and leads to the general message.
            final JSONArray errors = new JSONArray(response.body);
            for (int i = 0; i < errors.length(); i++) {
                final JSONObject error = errors.getJSONObject(i).optJSONObject("error");
                // With null as the fallback, a missing message gives null, and it is skipped like
                // an empty one.
                final String message = error == null ? null : error.optString("message", null);
                if (message != null && !message.isEmpty()) {
                    // Newlines go only between messages, so "A" and "B" give "A\nB".
                    messages.append(messages.length() == 0 ? "" : "\n").append(message);
                }
            }
        } catch (final JSONException | NullPointerException e) {
            // Not the API's error list: the general message below stands in.
        }
        if (messages.length() > 0) {
            return messages.toString();
        }
        // With no usable server message, the network or generic message is picked by the same
        // status test as the title.
        return context.getString(isNetworkError(response)
                ? LevelUpStringRes.levelup_error_dialog_msg_network
                : LevelUpStringRes.levelup_error_dialog_msg_generic);
    }

    /**
     * Ends the session: forgets the access token, tells the user why, and opens the logged-out
     * screens in place of this activity.
     */
    public static void forceLogout(final Activity activity, final int messageRes) {
        // The token is cleared before the logged-out screens are opened.
        ServiceLocator.getInstance().getAccessTokenStore().clear();
        // The application context is used, so the toast does not depend on the activity that
        // finishes below.
        Toast.makeText(activity.getApplicationContext(), messageRes, Toast.LENGTH_LONG).show();
        new Navigator(activity).navigateTo(ScreenSets.LOGGED_OUT);
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so Back does not lead to the signed-in screens.
        activity.finishAffinity();
    }

    /** Whether the response failed before the server answered. */
    private static boolean isNetworkError(final ApiResponse response) {
        // A status of 0 means no HTTP status arrived.
        return response.statusCode == 0;
    }

    /** The navigation host that opens screens from the activity. */
    public static NavigationHost getNavigator(final Activity activity) {
        return new NavigationHost(activity, 0);
    }

    /** The navigation host that opens screens from the activity, fragments into the container. */
    public static NavigationHost getNavigator(final Activity activity, final int containerId) {
        return new NavigationHost(activity, containerId);
    }
    /** The navigation host that opens screens from the fragment's activity, fragments into the container. */
    public static NavigationHost getNavigator(final Fragment fragment, final int containerId) {
        // requireActivity throws when the fragment is not attached.
        return new NavigationHost(fragment.requireActivity(), containerId);
    }

    /** {@link #getNavigator(Fragment, int)}: shows fragments in the container of the fragment's activity. */
    public static NavigationHost fragmentContainer(final Fragment fragment, final int containerId) {
        return getNavigator(fragment, containerId);
    }

    /** The navigation host that opens screens from the fragment; results come back to it. */
    public static FragmentNavigationHost getNavigator(final Fragment fragment) {
        return new FragmentNavigationHost(fragment);
    }

    /**
     * Inflates a screen's views through its view binder, which dependency injection makes from
     * the qualifier and the inflater, the container and the given parameters; the binder is then
     * handed to {@code onBind}, when there is one.
     *
     * @return the binder's root view.
     */
    public static View createScreenView(final Fragment fragment, final Qualifier qualifier,
            final LayoutInflater inflater, final ViewGroup container, final Object[] parameters,
            final Function1<Object, ?> onBind) {
        // A null onBind is replaced by one that does nothing, so bindView can always call it.
        return bindView(fragment, qualifier, inflater, container, parameters,
                onBind != null ? onBind : binder -> kotlin.Unit.INSTANCE);
    }

    /**
     * Inflates a screen's views through its view binder, as {@link #createScreenView} does, and
     * hands the binder to {@code onBind}.
     */
    public static View bindView(final Fragment fragment, final Qualifier qualifier,
            final LayoutInflater inflater, final ViewGroup container, final Object[] parameters,
            final Function1<Object, ?> onBind) {
        // The inflater and container go ahead of the caller's parameters: parameters {a} become
        // {inflater, container, a}, and the binder's definition must read them in that order.
        final Object[] all = new Object[parameters.length + 2];
        all[0] = inflater;
        all[1] = container;
        System.arraycopy(parameters, 0, all, 2, parameters.length);
        // Koin resolves the binder declared under the qualifier, and the parameter lambda gives it
        // the combined array.
        final DeveloperMenuBinder binder = ComponentCallbackExtKt.getKoin(fragment).<DeveloperMenuBinder>get(
                Reflection.getOrCreateKotlinClass(DeveloperMenuBinder.class), qualifier,
                () -> DefinitionParametersKt.parametersOf(all));
        // onBind runs before the root is returned, so the views are set up by the time the
        // fragment receives them.
        onBind.invoke(binder);
        return binder.getRoot();
    }

    /**
     * Makes an activity's content view through the binder declared under the qualifier (given the
     * activity's inflater, no container and the activity) and hands the binder to onBind first.
     */
    public static View bindContentView(final AppCompatActivity activity, final Qualifier qualifier,
            final Function1<? super DeveloperMenuBinder, ?> onBind) {
        final DeveloperMenuBinder binder = ComponentCallbackExtKt.getKoin(activity).<DeveloperMenuBinder>get(
                Reflection.getOrCreateKotlinClass(DeveloperMenuBinder.class), qualifier,
                () -> DefinitionParametersKt.parametersOf(activity.getLayoutInflater(), null, activity));
        onBind.invoke(binder);
        return binder.getRoot();
    }

    /**
     * Inflates a screen's view through the binder declared under the qualifier (given the
     * inflater, the container and the parameters) and hands the binder to onBind first.
     */
    @SuppressWarnings("unchecked")
    public static <B extends DeveloperMenuBinder> View inflateBinder(final Fragment fragment,
            final Qualifier qualifier, final LayoutInflater inflater, final ViewGroup container,
            final Object[] parameters, final Function1<? super B, ?> onBind) {
        return bindView(fragment, qualifier, inflater, container, parameters,
                binder -> onBind.invoke((B) binder));
    }

    /** The list whose items the factory makes and fills. */
    public static <T> ItemList<T> itemListOf(final ItemList.ItemFactory<T> factory) {
        return new ItemList<>(factory);
    }

    /**
     * Sets the title of the toolbar (the view with the id {@code toolbar}) in the fragment's view;
     * the argument before the title takes its default (mask 1).
     */
    public static void setToolbarTitle(final Fragment fragment, final int unused,
            final CharSequence title, final int defaultsMask) {
        final androidx.appcompat.widget.Toolbar toolbar =
                requireViewById(fragment.requireView(), app.ui.resources.generated.Id.toolbar);
        toolbar.setTitle(title);
    }

    /** Titles the fragment's screen (its activity) by the toolbar options. */
    public static void setActivityTitle(final Fragment fragment,
            final app.lib.sdk.ui.toolbar.ToolbarOptions options) {
        // options.title is given the fragment's context to resolve its text.
        fragment.requireActivity().setTitle(options.title(fragment.requireContext()));
    }

    /** The location's name as the app shows it: its own name, else its merchant's. */
    public static String getLocationName(final com.meldelia.levelup.core.model.Location location,
            final Context context) {
        // A null or empty own name falls back to the merchant's name.
        return android.text.TextUtils.isEmpty(location.getName()) ? location.getMerchantName()
                : location.getName();
    }

    /** The location's address on one line: street, then locality, region and postal code. */
    public static CharSequence formatAddress(final com.meldelia.levelup.core.model.Location location,
            final Context context) {
        final String street = location.getStreetAddress();
        // The locality, region and postal code line exists only when a locality is set.
        final String place = location.getLocality() == null ? null : context.getString(
                client.sdk.ui.base.Strings.levelup_locations_details_address2_format,
                location.getLocality(), location.getRegion(), location.getPostalCode());
        // A street with a place gives the street, ", " and the place; with neither, the result is
        // an empty string.
        if (street == null) {
            return place == null ? "" : place;
        }
        return place == null ? street : street + ", " + place;
    }

    /** Writes a boolean to the app's stored preferences. */
    public static void setPreference(final Context context, final String key, final boolean value) {
        // apply writes in the background; readers of the same file see the value at once.
        context.getSharedPreferences(APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }

    /** Inflates the view binding of the given type (its static inflate) with no attachment to the parent. */
    @SuppressWarnings("unchecked")
    public static <B> B bindTo(final android.view.LayoutInflater inflater, final android.view.ViewGroup parent,
            final kotlin.reflect.KClass<B> type) {
        try {
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) with
            // false; a missing method or an exception inside inflate is rethrown as
            // IllegalStateException with the cause.
            return (B) kotlin.jvm.JvmClassMappingKt.getJavaClass(type).getMethod("inflate",
                    android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (final ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + type, e);
        }
    }

    /** Hides the soft keyboard that the view's window shows. */
    public static void hideKeyboard(final View view) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        final InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flags of 0 hide the keyboard whether it was shown implicitly or explicitly.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The HTML text as styled text for a text view. */
    @SuppressWarnings("deprecation")
    public static CharSequence fromHtml(final String html) {
        // The one-argument form is deprecated on newer platforms, hence the suppression; it keeps
        // the legacy parsing mode.
        return Html.fromHtml(html);
    }

    /** A value computed on first use. */
    public static <T> Lazy<T> lazy(final LazyThreadSafetyMode mode, final Function0<? extends T> initializer) {
        // The mode sets the locking: SYNCHRONIZED runs the initializer once across threads, while
        // NONE takes no lock and suits one thread only.
        return LazyKt.lazy(mode, initializer);
    }

    /**
     * Reads a date as the API writes dates of birth, {@code yyyy-MM-dd}; a date-time is read by
     * its date part.
     */
    public static Date parseDate(final String date) throws ParseException {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe; strict
        // parsing rejects a month 13 or a day past the month's end.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        // Only the first 10 characters, the length of yyyy-MM-dd, are parsed, so a trailing time
        // part is dropped.
        return format.parse(date.length() > 10 ? date.substring(0, 10) : date);
    }

    /** Reads an ISO 8601 date-time, as {@link #formatDate(Date)} writes it. */
    public static Date parseDatetime(final String datetime) throws ParseException {
        return IsoDateUtils.parseIsoDatetime(datetime);
    }

    /** Reads an ISO 8601 date-time; text in no known form is an IllegalArgumentException. */
    public static Date parseIsoDate(final String datetime) {
        try {
            return parseDatetime(datetime);
        } catch (final ParseException e) {
            // Wraps the checked exception, so callers need not declare it.
            throw new IllegalArgumentException(e);
        }
    }

    /** {@link #getOrdinalSuffix(String)} of the number. */
    public static String getOrdinalSuffix(final int number) {
        // Goes through the string form, so both overloads share one rule.
        return getOrdinalSuffix(String.valueOf(number));
    }

    /** The English ordinal suffix of a day number, as "st" for 1 and "th" for 11. */
    public static String getOrdinalSuffix(final String number) {
        final int value;
        try {
            // Surrounding spaces are allowed, and text that is not a number gives an empty suffix.
            value = Integer.parseInt(number.trim());
        } catch (final NumberFormatException e) {
            return "";
        }
        // The teens take "th" by the last two digits: 12 and 112 give "th" though they end in 2,
        // while 22 gives "nd".
        final int lastTwo = value % 100;
        if (lastTwo >= 11 && lastTwo <= 13) {
            return "th";
        }
        switch (value % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /** The index of the string in the array, or -1. */
    public static int indexOfString(final String[] strings, final String value) {
        for (int i = 0; i < strings.length; i++) {
            // Null entries are skipped, so a null value is never found, and the first match wins.
            if (strings[i] != null && strings[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the gate lets the user use the feature that the permission names. */
    public static boolean canAccess(final DeveloperMenuGate gate, final Context context,
            final User user, final String permission) {
        return gate.canAccess(context, user, permission);
    }

    /**
     * A fragment property that holds a view's binding from {@code onCreateView} until the view is
     * destroyed; reading it outside that time fails.
     */
    public static <T> ReadWriteProperty<Fragment, T> viewBinding(final Fragment fragment) {
        return new ViewLifecycleObserver<>();
    }

    /**
     * The calendar days from today (or from {@code today} when given) to the date, in the
     * device's time zone: 0 for today, 1 for tomorrow, -1 for yesterday.
     */
    public static int daysFromToday(final Date date, final Date today) {
        // Both ends are moved to midnight, so the time of day does not count: 23:59 today and
        // 00:01 tomorrow are one day apart.
        final Calendar from = startOfDay(today != null ? today : new Date());
        final Calendar to = startOfDay(date);
        int days = 0;
        // Steps one calendar day at a time instead of dividing milliseconds, so a day that a
        // daylight saving change makes 23 or 25 hours long still counts as one.
        while (from.before(to)) {
            from.add(Calendar.DAY_OF_YEAR, 1);
            days++;
        }
        while (from.after(to)) {
            from.add(Calendar.DAY_OF_YEAR, -1);
            days--;
        }
        return days;
    }

    private static Calendar startOfDay(final Date date) {
        // Uses the device's default time zone and locale.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** "Your order will be ready at …" with the time (and the date unless it is today). */
    public static String formatReadyMessage(final Resources resources, final Date readyTime) {
        // Times and dates are formatted in US style whatever the device's locale.
        final String time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(readyTime);
        // Only a time on today's date leaves the date out; tomorrow's time includes it.
        if (daysFromToday(readyTime, null) == 0) {
            return resources.getString(LevelUpStringRes.levelup_order_banner_ready_message, time);
        }
        final String date = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(readyTime);
        return resources.getString(LevelUpStringRes.levelup_order_banner_ready_message_with_date,
                time, date);
    }

    /**
     * Stores {@code value} in {@code holder}, telling the holder's listeners.
     */
    public static <T> void store(
            final shared.client.sdk.data.cache.components.DataComponents.Holder<T> holder,
            final T value) {
        holder.set(value);
    }

    /**
     * Sets up the activity's toolbar (the view with the id {@code toolbar}) as its action bar,
     * titled by the options, with the up button that leaves the screen.
     */
    public static void setUpActivityToolbar(final androidx.appcompat.app.AppCompatActivity activity,
            final app.lib.sdk.ui.toolbar.ToolbarOptions options) {
        // The activity's theme must have no window action bar, or setSupportActionBar throws.
        activity.setSupportActionBar(requireViewById(activity, app.ui.resources.generated.Id.toolbar));
        activity.setTitle(options.title(activity));
        // After setSupportActionBar the support action bar is the toolbar, so these calls reach
        // it.
        activity.getSupportActionBar().setSubtitle(options.subtitle);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Offers the campaign's share messages through the system's share sheet: the email subject
     * and body with the email link for any app, the Twitter message and link for Twitter and the
     * Facebook link for Facebook.
     */
    public static void shareCampaign(final Context context, final String facebookUrl,
            final String twitterMessage, final String twitterUrl, final String emailSubject,
            final String emailBody, final String emailUrl) {
        final Bundle twitter = new Bundle();
        twitter.putString(Intent.EXTRA_TEXT, twitterMessage + " " + twitterUrl);
        final Bundle facebook = new Bundle();
        facebook.putString(Intent.EXTRA_TEXT, facebookUrl);
        // Each bundle replaces the shared extras for the app whose package is its key, so those
        // two apps get their own text instead of the email body.
        final Bundle replacements = new Bundle();
        replacements.putBundle("com.twitter.android", twitter);
        replacements.putBundle("com.facebook.katana", facebook);
        // Every other app gets the subject and the body followed by the link on a line of its own.
        final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                .putExtra(Intent.EXTRA_TEXT, emailBody + "\n" + emailUrl);
        // A null title keeps the chooser's default title; NEW_TASK lets a context that is not an
        // activity start it.
        context.startActivity(Intent.createChooser(send, null)
                .putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacements)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Offers the app itself, by its name, through the system's share sheet. */
    public static void shareApp(final Context context) {
        final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(Strings.app_name));
        // NEW_TASK lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(send, null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Stores the user's loyalty at its merchant in the database and as the latest loyalty in the
     * shared holder, telling the loaders that watch it.
     */
    public static void store(final com.client.core.data.LoyaltyQueries queries,
            final com.meldelia.levelup.core.model.Loyalty loyalty) {
        queries.insertOrReplace(loyalty);
        store(shared.client.sdk.data.cache.components.DataComponents.getInstance().getLoyaltyHolder(),
                loyalty);
    }

    /**
     * The scanner color code (0 to 35) that payment codes carry: the app's default,
     * {@code levelup_qr_code_embedded_color_default}.
     */
    public static int getCodeColor(final Context context) {
        return context.getResources().getInteger(
                app.client.base.ui.R.integer.levelup_qr_code_embedded_color_default);
    }

    /**
     * The amounts offered as tips of the kind of the given tip: percentages
     * ({@code levelup_tip_percentages}) or cents ({@code levelup_tip_dollars}).
     */
    public static int[] getTipValues(final Context context,
            final com.meldelia.levelup.core.model.tip.Tip<?> tip) {
        // Any tip that is not a PercentageTip, null included, gets the dollar amounts.
        return tip instanceof com.meldelia.levelup.core.model.tip.PercentageTip
                ? getValuesForPercentageTip(context)
                : context.getResources().getIntArray(app.client.base.ui.R.array.levelup_tip_dollars);
    }

    /** Makes sure the caller runs on the main thread, where views may be touched. */
    public static void verify() {
        // Compares loopers, so a background thread with a looper of its own is still rejected.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread"); //$NON-NLS-1$
        }
    }

    /** The percentages offered as tips ({@code levelup_tip_percentages}). */
    public static int[] getValuesForPercentageTip(final Context context) {
        return context.getResources().getIntArray(app.client.base.ui.R.array.levelup_tip_percentages);
    }

    /**
     * The display's density (1 for mdpi, 2 for xhdpi, 3 for xxhdpi, ...), or the fallback when the
     * display does not tell it: the density of images asked from the API.
     */
    public static float getDensityScale(final Context context, final float fallback) {
        final float density = context.getResources().getDisplayMetrics().density;
        // A density of 0 or less gives the fallback; any positive density, such as 2.0, is
        // returned as it is.
        return density > 0f ? density : fallback;
    }

    /** Keeps the code the user scanned, which the claim screen's {@code ScanLoader} reads. */
    public static void saveScannedCode(final app.client.sdk.storage.PreferenceStore store,
            final String code) {
        store.putString(lib.shared.base.ui.loader.ScanLoader.SCANNED_CODE_KEY, code);
    }

    /**
     * The text of a callout: {@code text} when it has any, else the first of the string
     * resources that is not empty.
     */
    public static String resolveCalloutText(final Context context, final int[] fallbackRes,
            final String text) {
        // Text made only of spaces counts as empty, while non-empty text is returned untrimmed.
        if (text != null && !text.trim().isEmpty()) {
            return text;
        }
        for (final int res : fallbackRes) {
            final String fallback = context.getString(res);
            // Resources are tried in order; when all are empty, or none are given, the result is
            // an empty string.
            if (!fallback.isEmpty()) {
                return fallback;
            }
        }
        return "";
    }

    /** Whether the text is null or empty. */
    public static boolean isEmpty(final CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** {@link #resolveCalloutText}: {@code text} when it has any, else the first string given. */
    public static String defaultIfEmpty(final Context context, final int[] fallbackRes,
            final String text) {
        return resolveCalloutText(context, fallbackRes, text);
    }

    /** {@link #requireViewById(View, int)}. */
    public static <T extends View> T getRequiredView(final View parent, final int id) {
        return requireViewById(parent, id);
    }

    /** {@link #getActivityIntent}: the intent of the screen the action string names. */
    public static Intent createIntent(final Context context, final int actionRes) {
        // The int overload resolves the action string, and the String overload builds the intent.
        return getActivityIntent(context, actionRes);
    }

    /** {@link #requireViewById(View, int)}. */
    public static <T extends View> T findView(final View parent, final int id) {
        return requireViewById(parent, id);
    }

    /** {@link #getStateKey}: the saved instance state key of the owner's named value. */
    public static String keyFor(final Class<?> owner, final String name) {
        return getStateKey(owner, name);
    }

    /** {@link #shareCampaign}. */
    public static void shareLinks(final Context context, final String facebookUrl,
            final String twitterMessage, final String twitterUrl, final String emailSubject,
            final String emailBody, final String emailUrl) {
        shareCampaign(context, facebookUrl, twitterMessage, twitterUrl, emailSubject, emailBody,
                emailUrl);
    }

    /** {@link #shareApp}. */
    public static void shareDefault(final Context context) {
        shareApp(context);
    }

    /**
     * The string resource's format ({@code %1$s}, {@code %2$s}, ... or plain {@code %s}) filled
     * with the arguments, keeping their own styling; a non-null {@code spans[i]} styles argument i
     * as well.
     */
    public static CharSequence formatSpannable(final Context context, final int formatRes,
            final CharSequence[] args, final android.text.style.CharacterStyle[] spans) {
        final String format = context.getString(formatRes);
        final android.text.SpannableStringBuilder out = new android.text.SpannableStringBuilder();
        // Matches only %s and %N$s, so other sequences such as %d or %% stay in the output as
        // literal text.
        final java.util.regex.Matcher matcher =
                java.util.regex.Pattern.compile("%(?:(\\d+)\\$)?s").matcher(format);
        int end = 0;
        int next = 0;
        while (matcher.find()) {
            // Copies the literal text between placeholders.
            out.append(format, end, matcher.start());
            // Positions in the format count from 1, so %2$s takes args[1]; each plain %s takes the
            // next unnumbered argument, counted apart from numbered ones, so "%s and %s" fills
            // args[0] then args[1].
            final int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            final int start = out.length();
            // A missing or null argument leaves the placeholder empty; appending a styled argument
            // keeps its own spans.
            out.append(index < args.length && args[index] != null ? args[index] : "");
            if (index < spans.length && spans[index] != null) {
                // wrap gives each use its own span object, since one span instance can be set only
                // once on a text.
                out.setSpan(android.text.style.CharacterStyle.wrap(spans[index]), start, out.length(),
                        android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            end = matcher.end();
        }
        // Appends the text after the last placeholder: "Hi %1$s!" with {"x"} gives "Hi x!", with
        // any span over "x".
        out.append(format, end, format.length());
        return out;
    }
    /** The string resource's format filled with the amount, as money with its currency symbol. */
    public static String formatMonetaryValue(final Context context, final int formatRes,
            final com.meldelia.levelup.core.model.MonetaryValue value) {
        return context.getString(formatRes, value.getFormattedAmountWithCurrencySymbol(context));
    }

    /** {@link #getDensityScale}. */
    public static float getDisplayDensity(final Context context, final float fallback) {
        return getDensityScale(context, fallback);
    }

    /** Puts the items in the cart, each as a line of its own. */
    public static void insertCartItems(final levelup.mobile.sdk.store.CartStore cartStore,
            final List<com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem> items) {
        for (final com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem item : items) {
            // Each item is inserted as a new line, even when a line of the same menu item exists;
            // the item's own id is not passed.
            cartStore.insert(item.getAmount().getAmount(), item.getDescription(),
                    item.getMenuItemId(), item.getName(), item.getOptionIdsToQuantities(),
                    item.getQuantity(), item.getRecipientName(), item.getSpecialInstructions(),
                    item.getUpsellId());
        }
    }

    /** Replaces the cart line of the item's id with the item as changed. */
    public static void submitCartItemUpdate(final levelup.mobile.sdk.store.OrderAheadState state,
            final com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem item) {
        state.transaction(false, transaction -> {
            // An item without an id is only inserted, so it adds a line instead of replacing one.
            if (item.getId() != null) {
                state.cart().delete(item.getId());
            }
            insertCartItems(state.cart(), java.util.Collections.singletonList(item));
            // Records the change time, in milliseconds since the epoch, on the order settings.
            state.orderSettings().setLastUpdated(new Date().getTime());
            return kotlin.Unit.INSTANCE;
        });
    }

    /** A message as shown to the user: HTML in it is rendered. */
    public static CharSequence toDisplayText(final String message) {
        return fromHtml(message);
    }

    /** {@link #formatSpannable}: the format filled with the styled arguments. */
    public static CharSequence formatStyled(final Context context, final int formatRes,
            final CharSequence[] args, final android.text.style.CharacterStyle[] spans) {
        return formatSpannable(context, formatRes, args, spans);
    }

    /**
     * The string resource's format filled with the arguments, argument i shown in the text
     * appearance {@code appearances[i]} (a style resource; 0 for none).
     */
    public static CharSequence formatWithAppearances(final Context context, final int formatRes,
            final String[] args, final int[] appearances) {
        final android.text.style.CharacterStyle[] spans =
                new android.text.style.CharacterStyle[args.length];
        // Stops at the shorter array, so arguments past the end of appearances stay unstyled.
        for (int i = 0; i < args.length && i < appearances.length; i++) {
            // An appearance of 0 leaves that argument unstyled.
            if (appearances[i] != 0) {
                spans[i] = new android.text.style.TextAppearanceSpan(context, appearances[i]);
            }
        }
        // The arguments are plain strings, so only the appearances style them.
        return formatSpannable(context, formatRes, args, spans);
    }

    /** {@link #getDensityScale}: the density scale of images asked from the API. */
    public static float getScreenDensity(final Context context, final float fallback) {
        return getDensityScale(context, fallback);
    }
}
