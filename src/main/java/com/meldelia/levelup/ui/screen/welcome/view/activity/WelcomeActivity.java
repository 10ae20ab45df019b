package com.meldelia.levelup.ui.screen.welcome.view.activity;

import android.os.Bundle;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.welcome.di.WelcomeModuleList;
import com.meldelia.levelup.ui.screen.welcome.view.screen.RegistrationLandingFragment;

import app.ui.resources.generated.Layout;
import app.client.sdk.ui.activity.BaseActivity;

import z0.n.d.o;
import z0.n.d.y;

/**
 * Injection for this activity comes from WelcomeModuleList.
 */
@Injectable(moduleListClass = WelcomeModuleList.class)
public final class WelcomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layout.levelup_activity_welcome);
        // Adds the landing fragment only on first creation; after recreation the fragment manager
        // restores it, and adding again would stack a second copy.
        if (bundle == null) {
            o supportFragmentManager = getSupportFragmentManager();
            y transaction = new z0.n.d.a(supportFragmentManager);
            // android.R.id.content
            transaction.b(16908290, new RegistrationLandingFragment());
            // Commits the transaction asynchronously, so the fragment is attached after onCreate
            // returns.
            transaction.e();
        }
    }
}
