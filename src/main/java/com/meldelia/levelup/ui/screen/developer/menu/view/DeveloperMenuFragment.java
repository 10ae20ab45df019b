/*
 * Shows the developer menu as a fragment whose view comes from the binder registered under the
 * viewBinder qualifier. When inflation hands over that binder, the fragment subscribes it to the
 * view state of a DeveloperMenuFragmentViewModel, so each emitted state reaches the binder through
 * a BinderObserver. The view model is looked up lazily, on first use inside that callback, and is
 * tied to this fragment's ViewModelStore.
 */
package com.meldelia.levelup.ui.screen.developer.menu.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.developer.shared.di.DeveloperModuleList;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import app.android.core.ui.screen.developer.menu.view.BinderObserver;
import app.android.core.ui.screen.developer.menu.viewmodel.DeveloperMenuFragmentViewModel;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

/**
 * Show developer menu.
 */
@Injectable(moduleListClass = DeveloperModuleList.class)
public final class DeveloperMenuFragment extends Fragment {

    /**
     * ViewModel for {@link DeveloperMenuFragment}.
     */
    public final Lazy viewModel;

    /**
     * getViewModel ties the instance to this fragment's ViewModelStore, so it outlives each view
     * the fragment creates and is reused when the view is rebuilt; the null arguments leave Koin's
     * optional settings at their defaults.
     */
    public DeveloperMenuFragment() {
        viewModel = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, () ->
                ViewModelStoreOwnerExtKt.getViewModel(
                DeveloperMenuFragment.this, null, null, Reflection.getOrCreateKotlinClass(DeveloperMenuFragmentViewModel.class),
                null));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // inflateBinder inflates the view for the binder under the viewBinder qualifier with no
        // extra arguments, passes that binder to the callback below, and its returned view becomes
        // this fragment's root view.
        return FragmentKeyUtils.inflateBinder(this, DeveloperModuleList.viewBinder,
                inflater, container, new Object[0], new Function1<Object, Object>() {
                    @Override
                    public Object invoke(final Object argument) {
                        // The callback gets an untyped argument; anything other than a
                        // DeveloperMenuBinder fails here with a ClassCastException.
                        final DeveloperMenuBinder binder = (DeveloperMenuBinder) argument;
                        // Observing with the view's lifecycle owner stops updates when the view is
                        // destroyed, so the binder never receives state for a dead view.
                        Intrinsics.checkNotNullParameter(binder, "binder");
                        ((DeveloperMenuFragmentViewModel) viewModel
                                .getValue()).viewState
                                .observe(
                                        DeveloperMenuFragment
                                                .this.getViewLifecycleOwner(),
                                        new BinderObserver(
                                                binder));
                        // Unit carries no data and only satisfies the Function1 return type.
                        return Unit.INSTANCE;
                    }
                });
    }
}
