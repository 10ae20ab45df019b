/*
 * Shows the code entry step. Its view comes from a binder resolved under
 * verifyCodeViewBinderQualifier, and the initializer wires that binder's listener and observes
 * VerifyCodeViewModel's viewState and navigation. Both view models take their parameters from
 * CodeArgumentsProvider, which reads the VerifyCodeFragmentKey argument. On resume it unblocks
 * back in VerifyPhoneActivity and shows the up button, replacing whatever the activity or a
 * previous screen set.
 */
package com.meldelia.levelup.ui.screen.phoneverification.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.R;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import com.meldelia.levelup.ui.screen.phoneverification.di.VerifyPhoneModuleList;
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.code.VerifyCodeViewModel;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

@Injectable(moduleListClass = VerifyPhoneModuleList.class)
public final class VerifyPhoneCodeFragment extends Fragment {

    /** Fragment's view model. */
    public final Lazy codeViewModel = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new CodeViewModelProvider(this, null, new CodeArgumentsProvider(1, this)));
    /** Navigation router view model. */
    public final Lazy hostViewModel = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new HostViewModelProvider(this, VerifyPhoneModuleList.navigationRouterQualifier, new CodeArgumentsProvider(0, this)));

    /*
     * Lifecycle methods
     * *****************
     */

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // CodeBinderInitializer receives the inflated binder to attach the listener and observers.
        return FragmentKeyUtils.inflateBinder(this, VerifyPhoneModuleList.verifyCodeViewBinderQualifier, inflater, container, new Object[0], new CodeBinderInitializer());
    }

    /**
     * Binds this Fragment's view to its [VerifyCodeViewModel].
     */
    private final class CodeBinderInitializer extends Lambda implements Function1 {

        /**
         * Arity 1: invoked with the binder as its only argument.
         */
        CodeBinderInitializer() {
            super(1);
        }

        @Override
        public Object invoke(final Object o1) {
            // Fails with ClassCastException if the binder registered under the qualifier is not a
            // DeveloperMenuBinder.
            DeveloperMenuBinder binder = (DeveloperMenuBinder) o1;

            binder.listener = new CodeBinderCallback(VerifyPhoneCodeFragment.this);

            // Both observers are tied to this Fragment's view lifecycle and stop when the view is destroyed.
            codeViewModelOf(VerifyPhoneCodeFragment.this).viewState.observe(getViewLifecycleOwner(), new CodeViewStateObserver(binder));
            // codeViewModelOf triggers the first resolution of codeViewModel here if nothing read
            // it earlier, which reads the VerifyCodeFragmentKey argument through
            // CodeArgumentsProvider.
            codeViewModelOf(VerifyPhoneCodeFragment.this).navigation.observe(getViewLifecycleOwner(), new CodeNavigationObserver(VerifyPhoneCodeFragment.this));

            return Unit.INSTANCE;
        }
    }

    /**
     * Overridden to clear the disabling of the back button and show the up button.
     */
    @Override
    public void onResume() {
        super.onResume();
        final FragmentActivity activity = getActivity();

        // A host of another type, or a null activity when detached, leaves back and up handling
        // untouched.
        VerifyPhoneActivity levelUpActivity = activity instanceof VerifyPhoneActivity ? (VerifyPhoneActivity) activity : null;

        if (levelUpActivity != null) {
            // Set false whatever backBlocked the activity started with, so back always works on
            // this step.
            levelUpActivity.mBackBlocked = false;
            androidx.appcompat.app.ActionBar supportActionBar = levelUpActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * Overridden to set the Activity's title.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set on each view creation, so coming back from the back stack restores this title.
        requireActivity().setTitle(R.string.levelup_title_phone_verification_code);
    }

    /*
     * Static helpers
     * **************
     */

    /**
     * @return [VerifyPhoneCodeFragment]'s view model.
     */
    public static VerifyCodeViewModel codeViewModelOf(final VerifyPhoneCodeFragment VerifyPhoneCodeFragment) {
        // The lazy is untyped, so this cast relies on CodeViewModelProvider returning a
        // VerifyCodeViewModel.
        return (VerifyCodeViewModel) VerifyPhoneCodeFragment.codeViewModel.getValue();
    }
}
