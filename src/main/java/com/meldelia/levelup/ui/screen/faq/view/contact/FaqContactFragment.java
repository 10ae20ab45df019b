/*
 * Shows the FAQ contact screen. Its view comes from FaqModuleList.contactViewBinder, and the
 * binder callback observes the FaqContactViewModel's binderState for the lifetime of the
 * fragment's view. The view model is resolved lazily, with the contact info read from the fragment
 * arguments, so those arguments must be present when the view model is first read. The toolbar
 * title is set once the view exists.
 */
package com.meldelia.levelup.ui.screen.faq.view.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.faq.di.FaqModuleList;

import common.app.core.navigation.args.FaqContactArgs;
import common.app.core.navigation.args.ScreenArgs;
import sdk.shared.app.navigation.destination.ScreenArgsHelper;
import app.base.sdk.ui.StringRes;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import common.app.core.ui.feature.faq.callback.contact.ContactBinderObserver;
import common.app.core.ui.feature.faq.viewmodel.contact.FaqContactViewModel;
import app.lib.sdk.ui.toolbar.ToolbarOptions;
import client.util.common.base.helpers.FragmentKeyUtils;

import inject.support.InjectionExtensions;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Injectable(moduleListClass = FaqModuleList.class)
public final class FaqContactFragment extends Fragment {

    /**
     * The view model is first read inside ContactBinderCallback, so ContactArgsProvider reads the
     * arguments at that moment, not at construction.
     */
    public final Lazy viewModel = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE,
            new ContactViewModelFactory(this, null,
                    new ContactArgsProvider()));

    public FaqContactFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // An empty argument array is passed, unlike the feedback screen, which passes its
        // ScreenArgs here.
        return FragmentKeyUtils.inflateBinder(this,
                FaqModuleList.contactViewBinder,
                inflater,
                container,
                new Object[0],
                new ContactBinderCallback());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title text is resolved with requireContext, which throws IllegalStateException if
        // the fragment is not attached.
        FragmentKeyUtils.setToolbarTitle(this,
                0,
                new ToolbarOptions(null, null, Integer.valueOf(StringRes.levelup_faq_title),
                        FragmentKeyUtils.listOf(new Object[0])).title(requireContext()),
                1);
    }

    /**
     * Supplies the contact details from the fragment arguments as the injection parameter.
     */
    private final class ContactArgsProvider extends Lambda implements Function0 {
        ContactArgsProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Holds the single injection parameter, filled only when the arguments are found.
            Object[] os = new Object[1];
            Bundle arguments = getArguments();
            // A missing bundle and a bundle without ScreenArgs under ScreenArgsHelper.KEY both
            // fall through to the same exception.
            if (arguments != null) {
                ScreenArgs parcelable = (ScreenArgs) arguments.getParcelable(ScreenArgsHelper.KEY);
                if (parcelable != null) {
                    // The cast assumes the stored arguments are FaqContactArgs; any other
                    // ScreenArgs type throws ClassCastException. Only contactInfo is passed, not
                    // the whole args object.
                    os[0] = ((FaqContactArgs) parcelable).contactInfo;
                    return InjectionExtensions.parametersOf(os);
                }
            }
            throw ScreenArgsHelper.missingArgumentsException(FaqContactArgs.class);
        }
    }

    /**
     * Connects the screen binder to the view model's state.
     */
    private final class ContactBinderCallback extends Lambda<Unit> implements Function1<DeveloperMenuBinder, Unit> {
        ContactBinderCallback() {
            super(1);
        }

        /**
         * The view lifecycle owner ties the observer to the current view, so it is dropped when
         * the view is destroyed and a new one is added when the view is recreated.
         */
        @Override
        public final Unit invoke(final DeveloperMenuBinder binder) {
            ((FaqContactViewModel) viewModel.getValue()).binderState.observe(getViewLifecycleOwner(),
                    new ContactBinderObserver(binder));
            return Unit.INSTANCE;
        }
    }
}
