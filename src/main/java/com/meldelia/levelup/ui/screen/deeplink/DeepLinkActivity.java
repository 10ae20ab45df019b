package com.meldelia.levelup.ui.screen.deeplink;

import android.os.Bundle;

import com.meldelia.levelup.ui.databinding.LevelupActivityDeepLinkBinding;

import app.client.sdk.ui.activity.BaseActivity;
import app.ui.resources.generated.Id;

/**
 * The deep link screen, opened by the {@code levelup_activity_deep_link} action with the link as
 * the intent's data: its {@link DeepLinkFragment} opens where the link leads.
 */
public final class DeepLinkActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LevelupActivityDeepLinkBinding.inflate(getLayoutInflater()).getRoot());
        // After a restore the fragment manager brings back what the screen showed.
        if (savedInstanceState == null) {
            // Adding on a restore would put a second DeepLinkFragment over the restored one.
            getSupportFragmentManager().beginTransaction()
                    .add(Id.content, new DeepLinkFragment())
                    .commit();
        }
    }
}
