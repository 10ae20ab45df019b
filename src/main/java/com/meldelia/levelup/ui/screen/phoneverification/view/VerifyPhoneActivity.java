/*
 * Hosts the phone verification flow: it inflates its layout, reads AuthScreen parameters from the
 * launching Intent and, on a fresh start, sends a StartVerifyPhoneAction to the router-qualified
 * DeveloperMenuViewModel. The fragments shown inside write mBackBlocked on every resume, and
 * onBackPressed consults it, so back handling follows whichever screen resumed last.
 */
package com.meldelia.levelup.ui.screen.phoneverification.view;

import android.content.Intent;
import android.os.Bundle;

import com.meldelia.levelup.di.Injectable;
import app.mobile.sdk.navigation.screen.ScreenIntents;
import app.mobile.sdk.navigation.screen.AuthScreen;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import app.client.sdk.ui.activity.BaseActivity;
import com.meldelia.levelup.ui.screen.phoneverification.di.VerifyPhoneModuleList;
import com.meldelia.levelup.ui.screen.phoneverification.navigation.action.StartVerifyPhoneAction;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;

@Injectable(moduleListClass = VerifyPhoneModuleList.class)
public final class VerifyPhoneActivity extends BaseActivity {

    /*
     * Implementation properties
     * *************************
     */

    /** Whether BACK actions should be blocked. */
    public boolean mBackBlocked;

    /** Lazily resolved navigation router view model. */
    public final Lazy viewModel = FragmentKeyUtils.lazy(
            LazyThreadSafetyMode.NONE,
            new ViewModelLazyProvider(this, VerifyPhoneModuleList.navigationRouterQualifier, new ActivityParametersProvider())
    );

    /*
     * Lifecycle methods
     * *****************
     */

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.levelup_activity_verify_phone);

        // Only an initial value: VerifyPhoneFragment and VerifyPhoneCodeFragment overwrite it in
        // onResume. Each getScreenParams call parses the Intent anew.
        mBackBlocked = getScreenParams().backBlocked;
        Integer step = getScreenParams().step;
        // A missing step defaults to the first one: null gives 0, while 2 stays 2.
        int index = step != null ? step : 0;

        // Skipped after recreation, so a restored activity does not restart the flow; the read of
        // viewModel inside is what resolves the router here.
        if (savedInstanceState == null) {
            StartVerifyPhoneAction event = new StartVerifyPhoneAction(
                    mBackBlocked,
                    index
            );
            ((DeveloperMenuViewModel) viewModel.getValue()).navigate(event);
        }
    }

    /*
     * Overridden methods
     * ******************
     */

    /**
     * Overridden from android.app.Activity.  When we're back-blocked, don't allow the user to
     * press back.
     */
    @Override
    public void onBackPressed() {
        // While blocked the press is simply dropped; nothing else reacts to it.
        if (!mBackBlocked) {
            super.onBackPressed();
        }
    }

    /*
     * Implementation methods
     * **********************
     */

    /**
     * @return this Activity's screen parameters.
     */
    public final AuthScreen getScreenParams() {
        Intent intent = getIntent();
        // Re-reads the current Intent on every call, so a later setIntent would change the values
        // returned.
        return (AuthScreen) ScreenIntents.readScreen(intent, AuthScreen.class, null, 4);
    }

    /**
     * Provides the parameters used to initialize this Activity's [DeveloperMenuViewModel].
     */
    private final class ActivityParametersProvider extends Lambda implements Function0 {

        ActivityParametersProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Evaluated when the router is resolved, passing the activity first and then the
            // screen's routerParameter; the fragments supply the same two-part shape.
            return DefinitionParametersKt.parametersOf(
                    VerifyPhoneActivity.this,
                    VerifyPhoneActivity.this.getScreenParams().routerParameter
            );
        }
    }
}
