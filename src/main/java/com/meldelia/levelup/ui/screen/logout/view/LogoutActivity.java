/*
 * Hosts the log-out flow by placing the log-out screen into the activity's content view.
 */
package com.meldelia.levelup.ui.screen.logout.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import client.util.common.base.helpers.FragmentKeyUtils;

import sdk.shared.app.navigation.destination.LogOutScreen;

public final class LogoutActivity
        extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // screen itself, and navigating again would add a second copy.
        if (savedInstanceState == null) {
            FragmentKeyUtils.getNavigator(this, android.R.id.content).navigateTo(LogOutScreen.INSTANCE);
        }
    }
}
