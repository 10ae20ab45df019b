/*
 * Shows the review-order checkout screen. The view model is resolved lazily from Koin.
 * onCreateView inflates the binder found under ReviewOrderModuleList.viewBinderKey and hands it to
 * a callback that observes the view model's view state through a ViewStateRenderer. onViewCreated
 * sets the toolbar title. The Injectable annotation names the module list that supplies these
 * dependencies.
 */
package com.meldelia.levelup.ui.screen.checkout.revieworder.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import client.sdk.ui.base.Strings;
import com.meldelia.levelup.app.feature.checkout.revieworder.render.ViewStateRenderer;
import sdk.android.core.ui.screen.revieworder.ReviewOrderViewModel;
import app.lib.sdk.ui.toolbar.ToolbarOptions;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.checkout.revieworder.di.ReviewOrderModuleList;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Screen that reviews the order during checkout.
 */
@Injectable(moduleListClass = ReviewOrderModuleList.class)
public final class ReviewOrderFragment extends Fragment {

    /**
     * The view model is resolved on the first getValue and then cached. LazyThreadSafetyMode.NONE
     * does no locking, so that first access must not race across threads.
     */
    public final kotlin.Lazy viewModelDelegate = FragmentKeyUtils.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, null));

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Observes the view state with the binder once the view is bound.
        final class BindViewState extends Lambda implements Function1 {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                // Casts the callback's argument, so inflateBinder must pass a DeveloperMenuBinder
                // or a ClassCastException follows.
                DeveloperMenuBinder binder = (DeveloperMenuBinder) obj;
                Intrinsics.checkNotNullParameter(binder, "binder");
                ((ReviewOrderViewModel) ReviewOrderFragment.this.viewModelDelegate.getValue()).viewState.observe(ReviewOrderFragment.this.getViewLifecycleOwner(), new ViewStateRenderer(binder));
                return Unit.INSTANCE;
            }

            /**
             * Arity 1: invoke takes the binder as its single argument.
             */
            public BindViewState() {
                super(1);
            }
        }
        // Passes no extra arguments to the binder lookup.
        return FragmentKeyUtils.inflateBinder(this, ReviewOrderModuleList.viewBinderKey, layoutInflater, viewGroup, new Object[0], new BindViewState());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The title comes from the levelup_title_review_order string resource, with an empty list
        // as the last ToolbarOptions argument.
        FragmentKeyUtils.setActivityTitle(this, new ToolbarOptions(null, null, Integer.valueOf(Strings.levelup_title_review_order), FragmentKeyUtils.listOf(new Object[0])));
    }
}
