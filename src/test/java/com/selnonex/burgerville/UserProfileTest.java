/*
 * Signs up a user and clicks from home to settings to the edit profile row, then builds the
 * profile activity with Robolectric's ActivityController from the intent that row started.
 * Navigation uses nextStarted, which takes the next started intent without waiting, and field
 * values are read with text. The controller is kept so that the same screen can be recreated and
 * the new instance checked. Only then is the first name edited and saved, and the result is
 * checked through the inherited api helper.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.activity.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * A signed-up user opens the profile from the settings' edit profile row: it shows the account's
 * details from the platform API, again once recreated (as on rotation); a changed first name is
 * saved to the account and the profile finishes with RESULT_OK, so the settings show afresh.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest extends ApiTest {

    /**
     * There is no waiting here, so this returns null if no activity has been started yet.
     */
    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The view for the id must be a TextView, or the cast fails.
     */
    private static String text(final Activity activity, final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTheAccountAndSavesTheNewFirstName() {
        RegistrationTest.signUp("profile@example.com", "secret-123");
        final Activity home = AppLauncher.open(RegistrationTest.waitForStarted());
        // The home screen's settings item appears asynchronously, so clicking it earlier would
        // find no view.
        AppLauncher.waitFor(() -> home.findViewById(R.id.settings_item) != null);
        home.findViewById(R.id.settings_item).performClick();
        final Activity settings = AppLauncher.open(nextStarted());
        final RecyclerView rows = settings.findViewById(R.id.levelup_settings_recycler_view);
        // A RecyclerView creates its rows only when laid out. A 1000 by 3000 pixel layout gives
        // room for them, so they can be searched.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row is itself a TextView, and every row reading "Edit profile" is clicked.
            if ("Edit profile".contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        final Intent opened = nextStarted();
        // Resolving through the package manager checks that the row's intent maps to
        // UserProfileActivity.
        assertEquals(UserProfileActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        final ActivityController<UserProfileActivity> screen =
                Robolectric.buildActivity(UserProfileActivity.class, new Intent(opened)).setup();
        final Activity first = screen.get();
        assertEquals("Your profile", ((AppCompatActivity) first).getSupportActionBar().getTitle());
        // The first instance must have shown the account before it is recreated, so the recreated
        // screen is checked after a completed load.
        AppLauncher.waitFor(() -> first.findViewById(R.id.levelup_user_email).isShown());

        // Recreated (as on rotation), the profile loads the user again and shows the fields,
        // filled from GET v15/users.
        final Activity profile = screen.recreate().get();
        AppLauncher.waitFor(() -> profile.findViewById(R.id.levelup_user_email).isShown());
        assertEquals("profile@example.com", text(profile, R.id.levelup_user_email));
        assertEquals("Ada", text(profile, R.id.levelup_user_first_name));
        assertEquals("Lovelace", text(profile, R.id.levelup_user_last_name));

        // The changed name is saved with PUT v15/users and the profile finishes with RESULT_OK.
        ((EditText) profile.findViewById(R.id.levelup_user_first_name)).setText("Augusta");
        // button1 saves the edited profile.
        profile.findViewById(android.R.id.button1).performClick();
        AppLauncher.waitFor(profile::isFinishing);
        assertEquals("Augusta Lovelace", api.nameOf("profile@example.com"));
        // RESULT_OK is what lets the settings screen show afresh.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(profile).getResultCode());
    }
}
