/*
 * Sets the menu landing layout as its content and blanks the title, so everything shown comes from
 * that layout.
 */
package com.meldelia.levelup.ui.screen.menulanding.view;

import android.os.Bundle;

import app.ui.resources.generated.Layout;
import app.client.sdk.ui.activity.BaseActivity;

/**
 * Activity to display the Menu Landing page.
 */
public class MenuLandingActivity extends BaseActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.levelup_activity_menu_landing);
        setTitle("");
    }
}
