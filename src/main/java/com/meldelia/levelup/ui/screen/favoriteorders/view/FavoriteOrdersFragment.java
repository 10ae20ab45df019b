/*
 * Runs the favorite orders screen. onCreateView inflates the binder found under viewBinderKey and
 * passes this fragment as its one argument. BindView then gives the binder its handler and feeds
 * presenter view states to it through an observer. The presenter is resolved through Koin in this
 * fragment's own ViewModelStore. The view model is stored in the activity's store. Refresh and
 * item-selection callbacks write into the activity-scoped view model's refreshEvents and
 * selectedPosition.
 */
package com.meldelia.levelup.ui.screen.favoriteorders.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.favoriteorders.di.FavoriteOrdersModuleList;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import levelup.lib.core.ui.screen.favoriteorders.view.FavoriteOrdersActionHandler;
import levelup.lib.core.ui.screen.favoriteorders.view.FavoriteOrdersBinderHandler;
import levelup.lib.core.ui.screen.favoriteorders.view.FavoriteOrdersStateObserver;
import levelup.lib.core.ui.screen.favoriteorders.viewmodel.FavoriteOrdersPresenter;
import levelup.lib.core.ui.screen.favoriteorders.viewmodel.FavoriteOrdersViewModel;

/**
 * [Fragment] component for the favorite orders screen.
 */
@Injectable(moduleListClass = FavoriteOrdersModuleList.class)
public final class FavoriteOrdersFragment extends Fragment implements FavoriteOrdersActionHandler {

    /**
     * The presenter is scoped to this fragment's store and is first created when BindView reads
     * it.
     */
    public final kotlin.Lazy presenter = FragmentKeyUtils.lazy(kotlin.LazyThreadSafetyMode.NONE, new PresenterSupplier(this, null, null));
    /**
     * The view model is scoped to the activity through the store and factory suppliers, so it
     * survives the fragment's view being recreated.
     */
    public final kotlin.Lazy viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FavoriteOrdersViewModel.class), new ActivityViewModelStore(this),
            new ActivityViewModelFactory(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FavoriteOrdersModuleList.Companion companion = FavoriteOrdersModuleList.Companion;
        // Wires the binder's handler and observes the presenter's view state.
        final class BindView extends Lambda implements Function1 {
            @Override
            public Object invoke(Object argument) {
                DeveloperMenuBinder binder = (DeveloperMenuBinder) argument;
                // Runs when the binder is created. Observation is tied to this fragment's view, so
                // updates stop with the view's lifecycle.
                binder.handler = new FavoriteOrdersBinderHandler(FavoriteOrdersFragment.this);
                ((FavoriteOrdersPresenter) FavoriteOrdersFragment.this.presenter.getValue()).viewState
                        .observe(FavoriteOrdersFragment.this.getViewLifecycleOwner(), new FavoriteOrdersStateObserver(binder));
                // Unit is the required Function1 result.
                return Unit.INSTANCE;
            }

            public BindView() {
                // Arity 1 matches the binder parameter.
                super(1);
            }
        }
        // Passing this fragment gives the binder access to the fragment's action-handler
        // callbacks.
        return FragmentKeyUtils.inflateBinder(this, FavoriteOrdersModuleList.viewBinderKey, inflater, container, new Object[]{this}, new BindView());
    }

    /**
     * Propagate the refresh event to the [viewModel].
     */
    @Override
    public void onRefresh() {
        ((FavoriteOrdersViewModel) viewModel.getValue()).refreshEvents.setValue(Unit.INSTANCE);
    }

    /**
     * Propagate the order click event to the [viewModel].
     */
    @Override
    public void onItemSelected(int position) {
        ((FavoriteOrdersViewModel) viewModel.getValue()).selectedPosition.setValue(position);
    }
}
