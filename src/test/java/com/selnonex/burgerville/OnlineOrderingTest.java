/*
 * Checks the online ordering screen that OnlineOrderingActivity opens when started by class. The
 * screen asks the api to exchange the user's token for a downgraded one with six permissions, then
 * loads a web page whose URL carries that token and the device's last known coordinates. A second
 * test makes the api refuse one permission, checks the error dialog and that no page loads, then
 * re-allows it and retries through the dialog's positive button. The config swaps in a shadow for
 * the fused location client and instruments its package so the shadow can apply. openAfterSignUp
 * must run first in each test, because it grants location permission and places the device before
 * the screen starts.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.ui.activity.OnlineOrderingActivity;
import com.meldelia.levelup.ui.fragment.RequestRetryingErrorDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import apistub.PlatformApi;

/**
 * Online ordering, opened by its action: the screen trades the user's access token for a
 * downgraded one (six ordering permissions) and shows the merchant's ordering page for the
 * device's location with it; a refused downgrade shows the server's error with a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFusedLocationProviderClient.class,
        instrumentedPackages = "com.google.android.gms.location")
public class OnlineOrderingTest extends ApiTest {

    @Test
    public void showsTheOrderingPageWithADowngradedTokenForTheDevicesLocation() {
        final FragmentActivity screen = openAfterSignUp("orders@example.com");

        // Blocks until the content view is a WebView that has loaded a URL; later assertions read
        // that URL.
        final WebView page = waitForPage(screen);
        // The api remembers the downgraded token it issued per user, so a non-null value shows the
        // screen requested one.
        final String token = api.downgradedTokenOf("orders@example.com");
        assertNotNull(token);
        // assertEquals on lists compares order too, so the permissions must come back in exactly
        // this order.
        assertEquals(Arrays.asList("create_orders", "manage_user_payment_methods",
                "manage_user_addresses", "manage_user_campaigns", "read_user_basic_info",
                "read_user_orders"), api.permissionsOf(token));
        // The URL must carry the downgraded token, not the user's own, plus the coordinates set in
        // openAfterSignUp, 45.52 and -122.68, printed as given.
        assertEquals("https://order.example.com/apps/" + PlatformApi.DEFAULT_APP_ID
                + "?access_token=" + token + "&lat=45.52&lng=-122.68",
                Shadows.shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, screen.findViewById(android.R.id.progress).getVisibility());
        assertEquals("Order online", screen.getTitle().toString());
    }

    @Test
    public void aRefusedDowngradeShowsTheErrorAndARetryLoadsThePage() {
        // create_orders is one of the six requested permissions, so refusing it makes the whole
        // downgrade fail.
        api.setGrantable("create_orders", false);
        final FragmentActivity screen = openAfterSignUp("refused@example.com");

        // The dialog is looked up by a tag equal to its class name, and it appears only after the
        // failed request returns.
        AppLauncher.waitFor(() -> screen.getSupportFragmentManager()
                .findFragmentByTag(RequestRetryingErrorDialogFragment.class.getName()) != null);
        final DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(RequestRetryingErrorDialogFragment.class.getName());
        final TextView message = dialog.getDialog().findViewById(android.R.id.message);
        assertEquals("This app may not grant the permission create_orders.",
                message.getText().toString());
        // No token was issued, no content view was added and the progress indicator stays visible,
        // so nothing of the page was shown.
        assertNull(api.downgradedTokenOf("refused@example.com"));
        assertNull(screen.findViewById(R.id.levelup_fragment_content));
        assertEquals(View.VISIBLE, screen.findViewById(android.R.id.progress).getVisibility());

        // The platform lets the app grant it again; retrying loads the page.
        api.setGrantable("create_orders", true);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button retries the request, the page loads with the token the second
        // attempt issued.
        final WebView page = waitForPage(screen);
        assertEquals("https://order.example.com/apps/" + PlatformApi.DEFAULT_APP_ID
                + "?access_token=" + api.downgradedTokenOf("refused@example.com")
                + "&lat=45.52&lng=-122.68", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    /** Signs a user up, puts the device at a place and opens online ordering by its action. */
    private static FragmentActivity openAfterSignUp(final String email) {
        RegistrationTest.signUp(email, "secret-123");
        RegistrationTest.waitForStarted();

        final Application app = RuntimeEnvironment.getApplication();
        // Without the fine location grant the screen could not read the last known location used
        // in the URL.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.52);
        here.setLongitude(-122.68);
        // The fix carries the current time rather than zero, so it reads as a recent location.
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        final Activity screen = AppLauncher.open(new Intent(app, OnlineOrderingActivity.class));
        assertEquals(OnlineOrderingActivity.class, screen.getClass());
        return (FragmentActivity) screen;
    }

    private static WebView waitForPage(final Activity screen) {
        // Both checks are needed: the id must resolve to a WebView, and that view must already
        // have loaded a URL.
        AppLauncher.waitFor(() -> screen.findViewById(R.id.levelup_fragment_content) instanceof WebView
                && Shadows.shadowOf((WebView) screen.findViewById(R.id.levelup_fragment_content))
                        .getLastLoadedUrl() != null);
        return screen.findViewById(R.id.levelup_fragment_content);
    }
}
