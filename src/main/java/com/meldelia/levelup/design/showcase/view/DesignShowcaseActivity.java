/*
 * Hosts the design showcase: it sets a collapsing-toolbar layout, titles the toolbar with the
 * showcase menu title and, on first creation, navigates its content container to the showcase
 * screen with that same title. The annotation links the activity to DesignShowcaseModuleList for
 * injection. The toolbar's home button behaves like back.
 */
package com.meldelia.levelup.design.showcase.view;

import android.os.Bundle;
import android.view.MenuItem;

import com.meldelia.levelup.design.showcase.ShowcaseIds;
import com.meldelia.levelup.design.showcase.ShowcaseLayouts;
import com.meldelia.levelup.design.showcase.ShowcaseStrings;
import com.meldelia.levelup.design.showcase.di.DesignShowcaseModuleList;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.navigation.args.DesignShowcaseArgs;
import app.lib.sdk.ui.toolbar.ToolbarOptions;

import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.appcompat.app.AppCompatActivity;

@Injectable(moduleListClass = DesignShowcaseModuleList.class)
public final class DesignShowcaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ShowcaseLayouts.collapsing_toolbar_content);
        // The title is passed as a string resource id, and the empty list means no extra toolbar
        // entries are given.
        FragmentKeyUtils.setUpActivityToolbar(this, new ToolbarOptions(null, null, Integer.valueOf(ShowcaseStrings.levelup_design_showcase_main_menu_title), FragmentKeyUtils.listOf(new Object[0])));
        // Only add the showcase screen on first creation; it is restored otherwise.
        if (savedInstanceState == null) {
            // The navigator is bound to the content container id, so the showcase fragment is
            // placed there.
            FragmentKeyUtils.getNavigator(this, ShowcaseIds.content).navigateTo(new DesignShowcaseArgs(null, ShowcaseStrings.levelup_design_showcase_main_menu_title, false, 5));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button; returning true marks the event handled,
        // and every other item goes to the superclass.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
