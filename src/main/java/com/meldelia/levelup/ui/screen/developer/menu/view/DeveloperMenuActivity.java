/*
 * Hosts the developer menu screen: it sets the layout and title and, on a fresh launch only, asks
 * a view model from Koin to navigate to the developer menu state. The view model is built lazily,
 * so Koin is first asked for it when onCreate reads it, after super.onCreate has run.
 */
package com.meldelia.levelup.ui.screen.developer.menu.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.developer.shared.di.DeveloperModuleList;

import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import app.client.sdk.ui.activity.BaseActivity;
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import app.android.core.ui.screen.developer.menu.state.navigation.DeveloperMenuNavigationState;
import app.android.core.ui.screen.developer.menu.view.ActivityParameters;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.StringQualifier;

import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * Activity containing debugging options.
 */
@Injectable(moduleListClass = DeveloperModuleList.class)
public final class DeveloperMenuActivity extends BaseActivity {

    /**
     * Holds a DeveloperMenuViewModel behind a raw Lazy, which is why every read casts it; NONE
     * mode takes no lock, so reads belong on the main thread.
     */
    public final Lazy viewModel;

    public DeveloperMenuActivity() {
        // The navigationRouter qualifier selects which DeveloperMenuViewModel definition Koin
        // returns, and ActivityParameters hands this activity to that definition.
        final StringQualifier qualifier = DeveloperModuleList.navigationRouter;
        viewModel = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, () ->
                (DeveloperMenuViewModel) ComponentCallbackExtKt.getKoin(DeveloperMenuActivity.this)
                        .get(Reflection.getOrCreateKotlinClass(DeveloperMenuViewModel.class), qualifier,
                                new ActivityParameters(this)));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.levelup_activity_developer_menu);
        setTitle(Strings.levelup_developer_menu_title);

        // A null bundle means the activity was not restored from saved state, so the first
        // navigation runs once per fresh launch and is not repeated after a rotation or restore.
        if (savedInstanceState == null) {
            ((DeveloperMenuViewModel) viewModel.getValue()).navigate(DeveloperMenuNavigationState.INSTANCE);
        }
    }

    public void setupActionBar(final Toolbar actionBar) {
        Intrinsics.checkNotNullParameter(actionBar, "actionBar");
        // The toolbar is left without further setup.
    }
}
