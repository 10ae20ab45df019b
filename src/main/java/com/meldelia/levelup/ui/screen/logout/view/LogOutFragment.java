/*
 * Shows the log-out screen, asks its view model to log out, and navigates onward once a result
 * arrives. The view model is fetched through Koin the first time it is read and is kept in this
 * fragment's own view model store. Each onResume pushes a request into the view model.
 * onViewCreated observes the view model's results for as long as the view lives, and each result
 * triggers navigation to the log-out directions.
 */
package com.meldelia.levelup.ui.screen.logout.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.ui.databinding.LevelupFragmentLogOutBinding;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sdk.shared.app.navigation.directions.LogOutDirections;
import sdk.shared.app.ui.screen.logout.state.LogOutRequest;
import sdk.shared.app.ui.screen.logout.state.LogOutResult;
import sdk.shared.app.ui.screen.logout.state.LogOutViewModel;

public final class LogOutFragment
        extends Fragment {

    /**
     * Created on the first getValue call with no locking (mode NONE), so it must only be read on
     * the main thread, which is where every lifecycle callback here runs.
     */
    public final Lazy viewModel = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE,
            new LogOutViewModelInitializer(this, null, null));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        LevelupFragmentLogOutBinding binding =
                LevelupFragmentLogOutBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "LevelupFragmentLogOutBin…flater, container, false)");
        // Only the root view is returned and the binding is not kept, so no view in this layout is
        // updated from code.
        return binding.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LogOutViewModel) viewModel.getValue()).requests.accept(LogOutRequest.INSTANCE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        final class LogOutStateObserver extends Lambda<Unit> implements Function1<LogOutResult, Unit> {

            LogOutStateObserver() {
                super(1);
            }

            @Override
            public Unit invoke(LogOutResult result) {
                // Every result leads to the same navigation, whatever it contains, because the
                // result value is never read.
                FragmentKeyUtils.getNavigator(LogOutFragment.this.requireActivity()).navigate(LogOutDirections.INSTANCE);
                return Unit.INSTANCE;
            }
        }

        ((LogOutViewModel) viewModel.getValue()).results.observe(getViewLifecycleOwner(), new LogOutStateObserver());
    }
}
