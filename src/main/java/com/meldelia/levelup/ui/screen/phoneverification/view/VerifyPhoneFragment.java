/*
 * Shows the phone number step. Its view comes from a binder resolved under
 * verifyPhoneViewBinderQualifier, with the initializer wiring a listener and observing
 * VerifyPhoneViewModel's viewState and navigation. On every resume it copies backBlocked from its
 * VerifyPhoneFragmentKey into VerifyPhoneActivity, shows the up button only when not blocked, and
 * sends a StepEvent carrying the key's step to the view model. The key argument is required:
 * onResume, isBackBlocked and FragmentArgumentsProvider each throw
 * FragmentKeys.missingKeyException without it.
 */
package com.meldelia.levelup.ui.screen.phoneverification.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.navigation.fragment.FragmentKey;
import com.meldelia.levelup.navigation.fragment.FragmentKeys;
import com.meldelia.levelup.navigation.fragment.VerifyPhoneFragmentKey;
import com.meldelia.levelup.ui.R;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import com.meldelia.levelup.ui.screen.phoneverification.di.VerifyPhoneModuleList;
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.VerifyPhoneViewModel;
import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.action.StepEvent;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;

@Injectable(moduleListClass = VerifyPhoneModuleList.class)
public final class VerifyPhoneFragment extends Fragment {

    /** Fragment's view model. */
    public final Lazy viewModel = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new FragmentViewModelProvider(this, null, null));
    /** Navigation router view model. */
    public final Lazy hostViewModel = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new FragmentHostViewModelProvider(this, VerifyPhoneModuleList.navigationRouterQualifier, new FragmentArgumentsProvider()));

    /**
     * Overridden to set the Activity's title.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set on each view creation, so returning from the back stack restores this title after
        // the code step replaced it.
        requireActivity().setTitle(R.string.levelup_title_phone_verification);
    }

    /*
     * Lifecycle methods
     * *****************
     */

    /**
     * Overridden to apply this screen's back blocking to the Activity and to pass the current step
     * to the view model.
     */
    @Override
    public void onResume() {
        super.onResume();
        final FragmentActivity activity = getActivity();

        // A host of another type, or a null activity when detached, skips the back and up changes
        // but still sends the step.
        VerifyPhoneActivity levelUpActivity = activity instanceof VerifyPhoneActivity ? (VerifyPhoneActivity) activity : null;

        if (levelUpActivity != null) {
            levelUpActivity.mBackBlocked = isBackBlocked();
            androidx.appcompat.app.ActionBar supportActionBar = levelUpActivity.getSupportActionBar();
            if (supportActionBar != null) {
                // isBackBlocked reads the arguments again; for example backBlocked true gives
                // mBackBlocked true and no up button, while false gives an up button and a working
                // back.
                boolean show = !isBackBlocked();
                supportActionBar.setDisplayHomeAsUpEnabled(show);
            }
        }

        // This may be the first read of viewModel, which resolves VerifyPhoneViewModel through
        // FragmentViewModelProvider.
        VerifyPhoneViewModel viewModel = (VerifyPhoneViewModel) this.viewModel.getValue();
        Bundle arguments = getArguments();
        if (arguments != null) {
            FragmentKey key = (FragmentKey) arguments.getParcelable(FragmentKeys.ARGUMENT_KEY);
            if (key != null) {
                // Assumes the key is a VerifyPhoneFragmentKey; any other FragmentKey subclass
                // throws ClassCastException.
                int step = ((VerifyPhoneFragmentKey) key).step;
                StepEvent event = new StepEvent(step);
                // Sent on every resume, not only the first, so returning to this screen repeats
                // the event with the same step.
                viewModel.eventRelay.accept(event);
                return;
            }
        }
        // With a VerifyPhoneActivity host a missing key already threw inside isBackBlocked above,
        // so this line is reached only under another host.
        throw FragmentKeys.missingKeyException(VerifyPhoneFragmentKey.class);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // FragmentBinderInitializer receives the inflated binder to attach the listener and
        // observers.
        return FragmentKeyUtils.inflateBinder(this, VerifyPhoneModuleList.verifyPhoneViewBinderQualifier, inflater, container, new Object[0], new FragmentBinderInitializer());
    }

    /*
     * Implementation methods
     * **********************
     */

    public final boolean isBackBlocked() {
        // Reads the arguments on each call with no caching, and never falls back to a default when
        // the key is missing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            FragmentKey key = (FragmentKey) arguments.getParcelable(FragmentKeys.ARGUMENT_KEY);
            if (key != null) {
                return ((VerifyPhoneFragmentKey) key).backBlocked;
            }
        }
        throw FragmentKeys.missingKeyException(VerifyPhoneFragmentKey.class);
    }

    /**
     * Provides the parameters used to initialize this Fragment's [DeveloperMenuViewModel].
     */
    private final class FragmentArgumentsProvider extends Lambda implements Function0 {

        FragmentArgumentsProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Taken before the key check, so a detached fragment fails with IllegalStateException
            // even when the key is present.
            FragmentActivity activity = VerifyPhoneFragment.this.requireActivity();
            Bundle arguments = VerifyPhoneFragment.this.getArguments();
            if (arguments != null) {
                FragmentKey key = (FragmentKey) arguments.getParcelable(FragmentKeys.ARGUMENT_KEY);
                if (key != null) {
                    // Activity first, then routerParameter: the same shape VerifyPhoneActivity and
                    // CodeArgumentsProvider kind 0 pass for the router.
                    return DefinitionParametersKt.parametersOf(
                            activity,
                            ((VerifyPhoneFragmentKey) key).routerParameter
                    );
                }
            }
            throw FragmentKeys.missingKeyException(VerifyPhoneFragmentKey.class);
        }
    }

    /**
     * Binds this Fragment's view to its [VerifyPhoneViewModel].
     */
    private final class FragmentBinderInitializer extends Lambda implements Function1 {

        FragmentBinderInitializer() {
            super(1);
        }

        @Override
        public Object invoke(final Object o1) {
            // Fails with ClassCastException if the binder under verifyPhoneViewBinderQualifier is
            // not a DeveloperMenuBinder.
            DeveloperMenuBinder binder = (DeveloperMenuBinder) o1;

            binder.listener = new PhoneBinderCallback(VerifyPhoneFragment.this);

            // Both observers are tied to this Fragment's view lifecycle and stop when the view is destroyed.
            viewModelOf(VerifyPhoneFragment.this).viewState.observe(getViewLifecycleOwner(), new PhoneViewStateObserver(binder));
            // viewModelOf resolves viewModel here if onResume has not yet done so; onCreateView
            // runs before onResume, so this is normally the first read.
            viewModelOf(VerifyPhoneFragment.this).navigation.observe(getViewLifecycleOwner(), new PhoneNavigationObserver(VerifyPhoneFragment.this));

            return Unit.INSTANCE;
        }
    }

    /*
     * Static helpers
     * **************
     */

    /**
     * @return [VerifyPhoneFragment]'s view model.
     */
    public static VerifyPhoneViewModel viewModelOf(final VerifyPhoneFragment verifyPhoneFragment) {
        // The lazy is untyped, so this cast relies on FragmentViewModelProvider returning a
        // VerifyPhoneViewModel.
        return (VerifyPhoneViewModel) verifyPhoneFragment.viewModel.getValue();
    }
}
