package com.selnonex.burgerville;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Looper;

import apistub.PlatformApi;

import com.app.sdk.core.api.ApiHeaders;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.ui.activity.LauncherActivity;

import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import client.util.common.base.helpers.FragmentKeyUtils;
import shared.client.sdk.data.cache.components.DataComponents;

/**
 * Starts the app as Android does, from the manifest's launcher activity, and follows the
 * activities each screen starts, the way the system would resolve them.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    /**
     * Starts the platform API stand-in and points the app's API base URL setting at it.
     */
    public static PlatformApi startApi() {
        final Context context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers as the app's process starts (such as
        // the app-events SDK's, which initializes it); Robolectric leaves that to the test.
        try {
            for (final ProviderInfo provider : context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // create(provider) hands each provider its manifest entry, including its
                // authority, as the system would.
                Robolectric.buildContentProvider(Class.forName(provider.name)
                        .asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (final PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // A provider the manifest names but the classpath lacks fails every test's setup, not
            // a single assertion.
            throw new IllegalStateException(e);
        }
        final PlatformApi api = PlatformApi.start(ApiHeaders.getApiKey(context));
        // commit() writes synchronously, so the base URL is stored before any request of the app
        // reads it.
        context.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(ApiRequest.API_BASE_URL_KEY, api.baseUrl()).commit();
        return api;
    }

    /**
     * Runs the main looper until the condition holds, while requests run on their own threads.
     */
    public static void waitFor(final BooleanSupplier condition) {
        // Ten seconds in all. A condition already true returns after one idle, without sleeping.
        final long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            // Idling runs what request threads posted back to the main thread; without it their
            // results never arrive.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the request threads time instead of spinning on the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle so that tasks posted by the step that made the condition true also run
        // before the caller checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app and returns the activity in front once the launcher is done. */
    public static Activity launch() {
        launchWithoutFollowing();
        return followStartedActivities();
    }

    /** Launches the app and leaves the activities the launcher starts to the caller. */
    public static void launchWithoutFollowing() {
        // setup() creates, starts and resumes the launcher; activities it starts are only
        // recorded, not created.
        Robolectric.buildActivity(LauncherActivity.class).setup();
    }

    /** Opens the activities started since the last call; returns the last one, in front. */
    public static Activity followStartedActivities() {
        final Application app = RuntimeEnvironment.getApplication();
        Activity front = null;
        Intent intent;
        // Each opened activity may start more, and this loop opens those too. When nothing was
        // started, null is returned.
        while ((intent = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            front = open(intent);
        }
        return front;
    }

    /** Creates, starts and resumes the activity that the intent resolves to. */
    public static Activity open(final Intent intent) {
        final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("No activity in the manifest handles " + intent);
        }
        // A copy keeps the action and extras, so the activity sees the intent it was started with,
        // with the resolved component added.
        final Intent explicit = new Intent(intent).setComponent(
                new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        try {
            @SuppressWarnings("unchecked")
            final Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            return Robolectric.buildActivity(type, explicit).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Stops dependency injection, which each test's new application starts again. */
    public static void stop() {
        GlobalContextExtKt.stopKoin();
        // The in-memory holders live as long as the process, which each test stands for.
        DataComponents.getInstance().getLoyaltyHolder().set(null);
        DataComponents.getInstance().getOrderStore().set(null);
        DataComponents.getInstance().getLocationsHolder().set(null);
    }

    /** What the activity shows: its title, then each visible text and button. */
    public static List<String> describe(final Activity activity) {
        final List<String> lines = new ArrayList<>();
        lines.add("activity: " + activity.getClass().getName());
        // An AppCompat screen shows its support action bar's title when it has one; otherwise the
        // window title is used.
        final CharSequence title = activity instanceof AppCompatActivity
                && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle()
                : activity.getTitle();
        lines.add("title: " + title);
        collect(activity.getWindow().getDecorView(), lines);
        return lines;
    }

    private static void collect(final View view, final List<String> lines) {
        // A hidden or gone view hides its whole subtree, so nothing under it is listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button is a TextView, so it is checked first. Buttons are listed even with empty text;
        // other texts only when non-empty.
        if (view instanceof Button) {
            lines.add("button: " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }
}
