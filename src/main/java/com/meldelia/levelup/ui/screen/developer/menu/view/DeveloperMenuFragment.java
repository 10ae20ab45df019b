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
import e.i.c.a.b0.x;

import f1.Lazy;
import f1.LazyThreadSafetyMode;
import f1.Unit;
import f1.t.b.l;
import f1.t.c.Intrinsics;
import f1.t.c.Reflection;

import o0.a.i1_2;

/**
 * Show developer menu.
 */
@Injectable(moduleListClass = DeveloperModuleList.class)
public final class DeveloperMenuFragment extends Fragment {

    /**
     * ViewModel for {@link DeveloperMenuFragment}.
     */
    public final Lazy viewModel;

    public DeveloperMenuFragment() {
        // Resolved lazily because the fragment has no lifecycle owner to scope the view model to
        // until it is attached; NONE means main-thread access only.
        viewModel = x.T1(LazyThreadSafetyMode.NONE, () ->
                i1_2.g(
                DeveloperMenuFragment.this, Reflection.a(DeveloperMenuFragmentViewModel.class),
                null, null));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        // Inflates through the binder registered under viewBinder; the callback runs once the
        // binder exists, so observation starts with the view.
        return x.v1(this, DeveloperModuleList.viewBinder,
                inflater, container, new Object[0], new l() {
                    @Override
                    public Object N(final Object argument) {
                        final DeveloperMenuBinder binder = (DeveloperMenuBinder) argument;
                        // Observing with the fragment as lifecycle owner stops updates when it is
                        // destroyed, so the binder never receives state for a dead view.
                        Intrinsics.e(binder, "binder");
                        ((DeveloperMenuFragmentViewModel) viewModel
                                .getValue()).viewState
                                .l(
                                        DeveloperMenuFragment
                                                .this,
                                        new BinderObserver(
                                                binder));
                        // The callback's result is unused; Unit only satisfies the function type.
                        return Unit.a;
                    }
                });
    }
}
