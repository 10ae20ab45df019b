/*
 * Shows the FAQ feedback screen. Its view comes from FaqModuleList.feedbackViewBinderReducer with
 * the screen's ScreenArgs, and the binder callback wires a listener plus observers of the
 * FaqFeedbackViewModel's state and events. A DeveloperMenuViewModel under the fragment navigation
 * router qualifier turns FaqAction results into navigation. A ScreenResultViewModel taken from the
 * activity's store delivers those results. Each view model is lazy, so arguments are read and
 * lookups run on first access only.
 */
package com.meldelia.levelup.ui.screen.faq.view.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.faq.di.FaqModuleList;

import common.app.core.navigation.args.FaqFeedbackArgs;
import common.app.core.navigation.args.ScreenArgs;
import sdk.shared.app.navigation.destination.ScreenArgsHelper;
import common.app.core.shared.screen.result.ScreenResult;
import common.app.core.shared.screen.result.ScreenResultViewModel;
import app.base.sdk.ui.StringRes;
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import app.lib.sdk.ui.feature.subscriptions.viewmodel.EventLiveData;
import common.app.core.ui.feature.faq.callback.feedback.FeedbackBinderListener;
import common.app.core.ui.feature.faq.callback.feedback.FeedbackBinderObserver;
import common.app.core.ui.feature.faq.callback.feedback.FeedbackEventObserver;
import common.app.core.ui.feature.faq.model.FaqAction;
import common.app.core.ui.feature.faq.viewmodel.feedback.FaqFeedbackViewModel;
import app.lib.sdk.ui.toolbar.ToolbarOptions;
import client.util.common.base.helpers.FragmentKeyUtils;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@Injectable(moduleListClass = FaqModuleList.class)
public final class FaqFeedbackFragment extends Fragment {

    /**
     * FeedbackArgsProvider type 0 gives this fragment itself as the parameter for the service
     * lookup.
     */
    public final Lazy service = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new FeedbackServiceFactory(this,
            FaqModuleList.fragmentNavigationRouter, new FeedbackArgsProvider(0, this)));
    /**
     * FeedbackArgsProvider type 1 gives the fragment's ScreenArgs, so a missing argument surfaces
     * when the view model is first read.
     */
    public final Lazy viewModel = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new FeedbackViewModelFactory(this,
            null,
            new FeedbackArgsProvider(1, this)));
    // Shared with the host activity.
    public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ScreenResultViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));

    public FaqFeedbackFragment() {
    }

    /**
     * Static accessor for the cached view model; the cast relies on FeedbackViewModelFactory
     * resolving FaqFeedbackViewModel.
     */
    public static final FaqFeedbackViewModel getViewModel(FaqFeedbackFragment fragment) {
        return (FaqFeedbackViewModel) fragment.viewModel.getValue();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // Reads the same argument key as FeedbackArgsProvider type 1, so the binder and the view
        // model see the same ScreenArgs object.
        Object[] os = new Object[1];
        Bundle arguments = getArguments();
        if (arguments != null) {
            ScreenArgs parcelable = (ScreenArgs) arguments.getParcelable(ScreenArgsHelper.KEY);
            if (parcelable != null) {
                // The whole ScreenArgs is passed, without a cast to FaqFeedbackArgs.
                os[0] = parcelable;
                return FragmentKeyUtils.inflateBinder(this,
                        FaqModuleList.feedbackViewBinderReducer,
                        inflater,
                        container,
                        os,
                        new FeedbackBinderCallback());
            }
        }
        // Reached when the bundle is null or holds nothing under ScreenArgsHelper.KEY; no view is
        // created.
        throw ScreenArgsHelper.missingArgumentsException(FaqFeedbackArgs.class);
    }

    @Override
    public void onViewCreated(final View view,
            final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolving the title through requireContext throws IllegalStateException if the fragment
        // is not attached.
        FragmentKeyUtils.setToolbarTitle(this,
                0,
                new ToolbarOptions(null, null, Integer.valueOf(StringRes.levelup_faq_title),
                        FragmentKeyUtils.listOf(new Object[0])).title(requireContext()),
                1);
        // Reading sharedViewModel here creates it from the activity's store, so results posted to
        // that store's instance reach this screen.
        EventLiveData feedbackResult = ((ScreenResultViewModel) sharedViewModel.getValue()).results;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        feedbackResult.observe(viewLifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Assumes every emitted value is a ScreenResult; any other value throws
                // ClassCastException.
                Object content = ((ScreenResult) value).content;
                // Content that is null or not a FaqAction maps to null and is ignored; for
                // example, a result carrying a String causes no navigation.
                FaqAction action = (FaqAction) (!(content instanceof FaqAction) ? null : content);
                // The service is resolved here on the first FaqAction result, not before.
                if (action != null) {
                    ((DeveloperMenuViewModel) service.getValue()).navigate(action);
                }
            }
        });
    }

    /**
     * Connects the screen binder to the view model's state and events.
     */
    private final class FeedbackBinderCallback extends Lambda<Unit> implements Function1<DeveloperMenuBinder, Unit> {
        FeedbackBinderCallback() {
            super(1);
        }

        @Override
        public final Unit invoke(final DeveloperMenuBinder binder) {
            // The listener is set before any observer is attached, so the binder already has it
            // when state first arrives.
            binder.listener = new FeedbackBinderListener(FaqFeedbackFragment.this);
            // Both observers use the view lifecycle owner, so a recreated view does not keep
            // observers from the old one.
            getViewModel(FaqFeedbackFragment.this).binderState.observe(getViewLifecycleOwner(),
                    new FeedbackBinderObserver(binder));
            getViewModel(FaqFeedbackFragment.this).events.observe(getViewLifecycleOwner(), new
                    FeedbackEventObserver(FaqFeedbackFragment.this));
            return Unit.INSTANCE;
        }
    }
}
