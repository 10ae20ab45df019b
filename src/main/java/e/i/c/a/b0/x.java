package e.i.c.a.b0;

import com.client.core.data.PaymentPreferenceQueries;
import com.meldelia.levelup.core.model.PaymentPreference;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.client.core.data.LoyaltyQueries;
import com.client.core.data.UserQueries;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.User;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import app.mobile.sdk.navigation.host.NavigationHost;
import app.sdk.base.storage.AccessTokenStore;
import app.sdk.base.storage.UserSettings;
import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.CreditCard;
import com.loyalty.app.data.AppConstantsQueries;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The short names that the SDK's screens call the shared helpers by; each one is
 * {@link FragmentKeyUtils}'s.
 */
public final class x {

    /**
     * Only static members, so no instance is made.
     */
    private x() {
    }

    /**
     * Same call as E0, so C0 and E0 give the same result for the same arguments.
     */
    public static boolean C0(final Context context, final String key, final boolean defaultValue) {
        return FragmentKeyUtils.getBooleanPreference(context, key, defaultValue);
    }

    /**
     * Same call as a4, with the element type kept instead of Object.
     */
    public static <T> List<T> W1(final T[] elements) {
        return FragmentKeyUtils.listOf(elements);
    }

    public static <T> List<T> V1(final T element) {
        return FragmentKeyUtils.singletonListOf(element);
    }

    public static <T extends View> T i1(final View parent, final int id) {
        return FragmentKeyUtils.requireViewById(parent, id);
    }

    /**
     * Same helper as i1, but looked up from the activity instead of a parent view.
     */
    public static <T extends View> T h1(final android.app.Activity activity, final int id) {
        return FragmentKeyUtils.requireViewById(activity, id);
    }

    public static app.mobile.sdk.navigation.host.NavigationHost n2(
            final androidx.fragment.app.Fragment fragment, final int containerId) {
        return FragmentKeyUtils.fragmentContainer(fragment, containerId);
    }

    public static Intent z0(final Context context, final int actionRes) {
        return FragmentKeyUtils.getActivityIntent(context, actionRes);
    }

    public static void o3(final androidx.fragment.app.Fragment fragment) {
        FragmentKeyUtils.onFragmentCreated(fragment);
    }

    public static void t3(final androidx.fragment.app.Fragment fragment) {
        FragmentKeyUtils.onFragmentSaveInstanceState(fragment);
    }

    public static String m(final Class<?> owner, final String name) {
        // m, e0 and G3 each derive a key from the owner class and the name, through separate
        // helpers.
        return FragmentKeyUtils.getArgumentKey(owner, name);
    }

    public static String e0(final Class<?> owner, final String name) {
        return FragmentKeyUtils.getExtraKey(owner, name);
    }

    public static String G3(final Class<?> owner, final String name) {
        return FragmentKeyUtils.getStateKey(owner, name);
    }

    public static String r0(final String format, final Object... args) {
        return FragmentKeyUtils.format(format, args);
    }

    public static CharSequence P0(final Context context, final ApiResponse response) {
        return FragmentKeyUtils.getErrorTitle(context, response);
    }

    public static CharSequence O0(final Context context, final ApiResponse response) {
        return FragmentKeyUtils.getErrorMessage(context, response);
    }

    public static void O2(final Activity activity, final int messageRes) {
        FragmentKeyUtils.forceLogout(activity, messageRes);
    }

    /**
     * Writes straight to the store, with no helper in between.
     */
    public static void c3(final AccessTokenStore store, final AccessToken accessToken) {
        store.put(accessToken);
    }

    /**
     * replace, so the stored user is the given one afterwards.
     */
    public static void m3(final UserQueries queries, final User user) {
        queries.replace(user);
    }

    public static UnsupportedOperationException t2(final Class<?> type) {
        return FragmentKeyUtils.nonInstantiable(type);
    }

    public static NavigationHost o2(final Activity activity) {
        return FragmentKeyUtils.getNavigator(activity);
    }

    public static NavigationHost p2(final Activity activity, final int containerId) {
        return FragmentKeyUtils.getNavigator(activity, containerId);
    }

    /** The navigation host of the fragment's activity; the container takes its default (mask 1). */
    public static NavigationHost r2(final androidx.fragment.app.Fragment fragment, final int containerId,
            final int defaultsMask) {
        // containerId and defaultsMask are not passed on, and the activity's default navigator is
        // the one used.
        return FragmentKeyUtils.getNavigator(fragment.requireActivity());
    }

    /** Shows the fragment screen in the host's container; the options take their default (mask 2). */
    public static void l2(final NavigationHost host, final app.common.sdk.ui.screen.FragmentScreen screen,
            final android.os.Bundle options, final int defaultsMask, final Object marker) {
        // The options, mask and marker are not passed on, and navigateTo gets only the screen.
        host.navigateTo(screen);
    }

    /** Opens the screen over the host's; the options take their default, none (mask 2). */
    public static void k2(final NavigationHost host, final app.common.sdk.ui.screen.Screen screen,
            final android.os.Bundle options, final int defaultsMask, final Object marker) {
        // The options, mask and marker are not passed on, and navigate always gets null options.
        host.navigate(screen, null);
    }

    /** The stored setting under the key; the default value (mask 2), none, when nothing is stored. */
    public static String I3(final app.client.sdk.storage.PreferenceStore settings, final String key,
            final String defaultValue, final int defaultsMask, final Object marker) {
        // defaultValue, mask and marker are not passed on, so an absent key gives whatever
        // getString gives.
        return settings.getString(key);
    }

    public static String R2(final Class<?> owner, final String suffix) {
        return FragmentKeyUtils.preferenceKey(owner, suffix);
    }

    public static void X2(final Context context, final String key, final boolean value) {
        FragmentKeyUtils.setPreference(context, key, value);
    }

    public static boolean E0(final Context context, final String key, final boolean defaultValue) {
        return FragmentKeyUtils.getBooleanPreference(context, key, defaultValue);
    }
    public static View v1(final androidx.fragment.app.Fragment fragment,
            final org.koin.core.qualifier.Qualifier qualifier, final android.view.LayoutInflater inflater,
            final android.view.ViewGroup container, final Object[] parameters,
            final kotlin.jvm.functions.Function1<? super app.main.core.ui.widget.binder.DeveloperMenuBinder, ?> onBind) {
        return FragmentKeyUtils.bindView(fragment, qualifier, inflater, container, parameters,
                binder -> onBind.invoke((app.main.core.ui.widget.binder.DeveloperMenuBinder) binder));
    }

    /** The activity's content view, through the binder declared under the qualifier (FKU.bindContentView). */
    public static View u1(final androidx.appcompat.app.AppCompatActivity activity,
            final org.koin.core.qualifier.Qualifier qualifier,
            final kotlin.jvm.functions.Function1<? super app.main.core.ui.widget.binder.DeveloperMenuBinder, kotlin.Unit> onBind) {
        // Here onBind goes through uncast, unlike in v1.
        return FragmentKeyUtils.bindContentView(activity, qualifier, onBind);
    }

    public static <T> app.lib.sdk.list.adapter.ItemList<T> O1(
            final app.lib.sdk.list.adapter.ItemList.ItemFactory<T> factory) {
        return FragmentKeyUtils.itemListOf(factory);
    }

    public static void p1(final View view) {
        FragmentKeyUtils.hideKeyboard(view);
    }

    public static void q0(final View view) {
        FragmentKeyUtils.focusAndShowKeyboard(view);
    }

    public static void x3(final EditText field, final Runnable action) {
        FragmentKeyUtils.setImeDoneAction(field, action);
    }

    public static CharSequence v0(final String html) {
        return FragmentKeyUtils.fromHtml(html);
    }

    public static <T> Lazy<T> T1(final LazyThreadSafetyMode mode, final Function0<? extends T> initializer) {
        return FragmentKeyUtils.lazy(mode, initializer);
    }

    public static void d3(final AppConstantsQueries queries, final AppConstants constants) {
        // insertOrReplace, so storing again under the same key overwrites.
        queries.insertOrReplace(constants);
    }

    public static void e3(final UserSettings userSettings, final CreditCard creditCard) {
        userSettings.putCreditCard(creditCard);
    }

    public static Intent A0(final Context context, final String action) {
        return FragmentKeyUtils.createIntent(context, action);
    }

    public static long B0(final Context context) {
        return FragmentKeyUtils.getAppId(context);
    }

    /** FragmentKeyUtils.setUpActivityToolbar; the three arguments before the options take their defaults (mask 7). */
    public static void J3(final androidx.appcompat.app.AppCompatActivity activity, final boolean unused1,
            final boolean unused2, final int unused3, final app.lib.sdk.ui.toolbar.ToolbarOptions options,
            final int defaultsMask) {
        // The three arguments and the mask are not passed on, and only the activity and options
        // reach the helper.
        FragmentKeyUtils.setUpActivityToolbar(activity, options);
    }

    /** Titles the fragment's screen by the toolbar options; the argument before them and their mask take their defaults. */
    public static void K3(final androidx.fragment.app.Fragment fragment, final int unused,
            final app.lib.sdk.ui.toolbar.ToolbarOptions options, final int defaultsMask) {
        // requireActivity and requireContext throw IllegalStateException when the fragment is not
        // attached.
        fragment.requireActivity().setTitle(options.title(fragment.requireContext()));
    }

    public static List<Object> a4(final Object[] elements) {
        return FragmentKeyUtils.listOf(elements);
    }

    public static void C3(final Context context, final String facebookUrl, final String twitterMessage,
            final String twitterUrl, final String emailSubject, final String emailBody, final String emailUrl) {
        FragmentKeyUtils.shareCampaign(context, facebookUrl, twitterMessage, twitterUrl, emailSubject,
                emailBody, emailUrl);
    }

    public static void B3(final Context context) {
        FragmentKeyUtils.shareApp(context);
    }

    public static String X3(final java.util.Date date) {
        return FragmentKeyUtils.formatDate(date);
    }

    /**
     * A text the helper cannot parse throws ParseException to the caller.
     */
    public static java.util.Date J2(final String date) throws java.text.ParseException {
        return FragmentKeyUtils.parseDatetime(date);
    }

    /** Stores an order of the transaction history. */
    public static void h3(final com.loyalty.app.data.OrderQueries queries,
            final com.meldelia.levelup.core.model.Order order) {
        // insert, not the insertOrReplace of d3 and i3.
        queries.insert(order);
    }

    public static void f3(final LoyaltyQueries queries, final Loyalty loyalty) {
        FragmentKeyUtils.store(queries, loyalty);
    }

    public static <T> kotlin.properties.ReadWriteProperty<androidx.fragment.app.Fragment, T> t4(
            final androidx.fragment.app.Fragment fragment) {
        return FragmentKeyUtils.viewBinding(fragment);
    }

    public static int H0(final Context context) {
        return FragmentKeyUtils.getCodeColor(context);
    }

    public static int[] k1(final Context context) {
        return FragmentKeyUtils.getValuesForPercentageTip(context);
    }

    public static void i3(final PaymentPreferenceQueries queries, final PaymentPreference preference) {
        queries.insertOrReplace(preference);
    }

    public static String c1(final int number) {
        // The number turns into its decimal text, e.g. 12 to "12", so both overloads reach the
        // same helper.
        return FragmentKeyUtils.getOrdinalSuffix(String.valueOf(number));
    }

    public static String c1(final String number) {
        return FragmentKeyUtils.getOrdinalSuffix(number);
    }

    public static float J0(final Context context, final float fallback) {
        return FragmentKeyUtils.getDensityScale(context, fallback);
    }

    public static String W(final Context context, final int[] fallbackRes, final String text) {
        return FragmentKeyUtils.resolveCalloutText(context, fallbackRes, text);
    }

    public static boolean E1(final CharSequence text) {
        return FragmentKeyUtils.isEmpty(text);
    }

    public static void l3(final app.client.sdk.storage.PreferenceStore store, final String code) {
        FragmentKeyUtils.saveScannedCode(store, code);
    }

    public static void k3(final com.client.core.data.RewardQueries queries,
            final com.meldelia.levelup.core.model.Reward reward) {
        // Goes through RewardCacheUtil, not FragmentKeyUtils like its neighbours.
        com.meldelia.levelup.ui.util.RewardCacheUtil.updateReward(queries, reward);
    }

    public static Intent O(final Context context, final app.common.sdk.ui.screen.ScreenSets screenSet) {
        return screenSet.intent(context);
    }

    public static e.a.a.q.a2.FlowRequest q2(final Context context) {
        // A new request each call, holding the context as given.
        return new e.a.a.q.a2.FlowRequest(context);
    }

    public static boolean u3(final Intent intent) {
        return FragmentKeyUtils.shouldIgnoreIntent(intent);
    }

    public static CharSequence t0(final Context context, final int formatRes, final String[] args,
            final int[] appearances) {
        return FragmentKeyUtils.formatWithAppearances(context, formatRes, args, appearances);
    }

    public static CharSequence u0(final Context context, final int formatRes,
            final CharSequence[] args, final android.text.style.CharacterStyle[] spans) {
        return FragmentKeyUtils.formatStyled(context, formatRes, args, spans);
    }
}
