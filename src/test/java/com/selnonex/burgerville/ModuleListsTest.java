package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.ui.activity.HomeActivity;
import com.meldelia.levelup.ui.fragment.SystemPermissionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The application's module lists (core, database, glue, navigation) hold what the start, sign up,
 * the home and the developer menu resolve; a permission answer is kept in the system permission
 * database and read back when the home asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleListsTest extends ApiTest {

    @Test
    public void aDeniedLocationPermissionIsNotAskedForAgain() {
        // The launcher's config, the flow's screen launcher, sign up, the session: the lists' own.
        RegistrationTest.signUp("perm@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final Application app = RuntimeEnvironment.getApplication();
        final Intent homeIntent = new Intent(app.getString(R.string.levelup_activity_home))
                .setPackage(app.getPackageName());
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(homeIntent);
        assertEquals(HomeActivity.class, home.getClass());
        assertNotNull(Shadows.shadowOf(home).getLastRequestedPermission());

        // The user denies the location permission.
        final Fragment asking = home.getSupportFragmentManager()
                .findFragmentByTag(SystemPermissionFragment.class.getName());
        final String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        asking.onRequestPermissionsResult(SystemPermissionFragment.PERMISSION_REQUEST_CODE, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppLauncher.waitFor(() -> home.getSupportFragmentManager()
                .findFragmentByTag(SystemPermissionFragment.class.getName()) == null);

        // The next home reads the stored answer and does not ask again.
        final Activity again = AppLauncher.open(homeIntent);
        assertNull(Shadows.shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void theDeveloperMenuReadsTheSettingThroughTheConfigurationStorage() {
        RegistrationTest.signUp("settings@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final Application app = RuntimeEnvironment.getApplication();
        // The stored URL (the stand-in's) is no environment's; without it the shipped one counts.
        assertEquals(-1, checkedEnvironment(app));
        app.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, 0).edit()
                .remove(ApiRequest.API_BASE_URL_KEY).commit();
        assertEquals(0, checkedEnvironment(app));
    }

    /** The row of the developer menu's environment list that is checked, -1 for none. */
    private static int checkedEnvironment(final Application app) {
        final Activity menu = AppLauncher.open(FragmentKeyUtils.createIntent(app,
                app.getString(R.string.levelup_activity_developer_menu)));
        final RecyclerView list = menu.findViewById(R.id.levelup_fragment_developer_menu_list);
        AppLauncher.waitFor(() -> list.getChildCount() == 3);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((RadioButton) list.getChildAt(i).findViewById(
                    R.id.levelup_item_developer_menu_option_selected)).isChecked()) {
                return i;
            }
        }
        return -1;
    }
}
