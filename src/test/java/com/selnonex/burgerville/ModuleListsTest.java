package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.app.core.data.dao.SystemPermissionDao;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.data.storage.SystemPermissionDatabase;
import com.meldelia.levelup.ui.activity.HomeActivity;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The application's module lists (core, database, glue, navigation) hold what the start, sign up,
 * the home and the developer menu resolve, and the system permission database.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleListsTest extends ApiTest {

    @Test
    public void theListsHoldWhatTheStartAndTheHomeResolve() {
        // The launcher's config, the flow's screen launcher, sign up, the session: the lists' own.
        RegistrationTest.signUp("perm@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final Application app = RuntimeEnvironment.getApplication();
        final Activity home = AppLauncher.open(new Intent(app.getString(R.string.levelup_activity_home))
                .setPackage(app.getPackageName()));
        assertEquals(HomeActivity.class, home.getClass());
        // Home asks for a permission when it opens; this only checks that some request was made,
        // not which one.
        assertNotNull(Shadows.shadowOf(home).getLastRequestedPermission());

        // The database list opens the system permission database with its table.
        final SystemPermissionDatabase database = KoinJavaComponent.get(SystemPermissionDatabase.class);
        assertNotNull(KoinJavaComponent.get(SystemPermissionDao.class));
        // A query on sqlite_master by name returns a row only if the table exists, and the try
        // closes the cursor either way.
        try (Cursor tables = database.getOpenHelper().getWritableDatabase().query(
                "SELECT name FROM sqlite_master WHERE name = ?", new Object[] {"system_permissions"})) {
            assertTrue(tables.moveToFirst());
        }
    }

    @Test
    public void theDeveloperMenuReadsTheSettingThroughTheConfigurationStorage() {
        RegistrationTest.signUp("settings@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final Application app = RuntimeEnvironment.getApplication();
        // The stored URL (the stand-in's) is no environment's; without it the shipped one counts.
        assertEquals(-1, checkedEnvironment(app));
        // This uses commit, not apply, so the key is gone from storage before the menu is opened
        // again.
        app.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, 0).edit()
                .remove(ApiRequest.API_BASE_URL_KEY).commit();
        // Once the key is removed, row 0, the shipped URL's environment, is the checked one.
        assertEquals(0, checkedEnvironment(app));
    }

    /** The row of the developer menu's environment list that is checked, -1 for none. */
    private static int checkedEnvironment(final Application app) {
        // Each call opens a new menu, so it reads the setting as it stands at that moment.
        final Activity menu = AppLauncher.open(FragmentKeyUtils.createIntent(app,
                app.getString(R.string.levelup_activity_developer_menu)));
        final RecyclerView list = menu.findViewById(R.id.levelup_fragment_developer_menu_list);
        // The wait lets all three rows be bound before any of their radio buttons is read.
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
