/*
 * Hosts the welcome flow. It sets the welcome layout and, on first creation only, adds a
 * RegistrationLandingFragment to the content area, with injection from WelcomeModuleList.
 */
package com.meldelia.levelup.ui.screen.welcome.view.activity;

import android.os.Bundle;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.welcome.di.WelcomeModuleList;
import com.meldelia.levelup.ui.screen.welcome.view.screen.RegistrationLandingFragment;

import app.ui.resources.generated.Layout;
import app.client.sdk.ui.activity.BaseActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

@Injectable(moduleListClass = WelcomeModuleList.class)
public final class WelcomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layout.levelup_activity_welcome);
        // When the activity is recreated, the fragment manager restores the fragment that was
        // already added. Adding it again here would put a second copy on screen.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(android.R.id.content, new RegistrationLandingFragment());
            // commit schedules the transaction to run later rather than at once.
            transaction.commit();
        }
    }
}
