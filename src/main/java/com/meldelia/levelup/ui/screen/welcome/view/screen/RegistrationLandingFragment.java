package com.meldelia.levelup.ui.screen.welcome.view.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.screen.welcome.di.WelcomeModuleList;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Render the landing page for the registration flow.
 */
@Injectable(moduleListClass = WelcomeModuleList.class)
public final class RegistrationLandingFragment extends AbstractContentFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rejects a null inflater with the Kotlin null-check exception before any layout work.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Builds the screen through WelcomeModuleList's screen view binder, passing an empty argument array and
        // null as the last value.
        return FragmentKeyUtils.createScreenView(this, WelcomeModuleList.screenViewBinderKey, inflater, container,
                new Object[0], null);
    }
}
