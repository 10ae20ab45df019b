/*
 * Activity that hosts the settings screen: it sets the collapsing_toolbar_content layout, titles
 * the toolbar with the settings string and, on a fresh start, routes the Id.content area to
 * FragmentRoutes.SETTINGS.
 */
package com.meldelia.levelup.ui.screen.settings.view;

import android.os.Bundle;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.settings.di.SettingsModuleList;

import app.lib.sdk.navigation.routes.FragmentRoutes;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import app.lib.sdk.ui.toolbar.ToolbarOptions;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Configures the toolbar and shows the settings screen.
 */
@Injectable(moduleListClass = SettingsModuleList.class)
public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.collapsing_toolbar_content);
        int titleRes = Strings.levelup_settings_title;
        Object[] resourceArguments = new Object[0];
        Intrinsics.checkNotNullParameter(resourceArguments, "resourceArguments");
        // The title is passed as a string resource with an empty format-argument list; the first
        // two toolbar options are left null.
        FragmentKeyUtils.setUpActivityToolbar(this, new ToolbarOptions(null, null, Integer.valueOf(titleRes), FragmentKeyUtils.listOf(resourceArguments)));
        // Navigating only when savedInstanceState is null keeps a recreated activity from
        // repeating the route on top of the content it restores.
        if (savedInstanceState == null) {
            FragmentKeyUtils.getNavigator(this, Id.content).navigateTo(FragmentRoutes.SETTINGS);
        }
    }
}
