/*
 * Shows the details of one map location using a view model shared through the hosting activity.
 * onCreateView inflates the binder registered under the details qualifier. The binder's setup
 * callback wires a close listener, starts observing the view model's state for as long as the view
 * lives, and sends a ShowLocation event built from the fragment arguments. The arguments must hold
 * MapDetailsScreenArgs under the ScreenArgsHelper key, or the setup throws.
 */
package com.meldelia.levelup.ui.screen.map2.view.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.map2.di.MapModuleList;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.StringQualifier;

import sdk.shared.app.navigation.destination.MapDetailsScreenArgs;
import common.app.core.navigation.args.ScreenArgs;
import sdk.shared.app.navigation.destination.ScreenArgsHelper;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import sdk.shared.app.ui.screen.map2.action.details.DetailsCloseListener;
import sdk.shared.app.ui.screen.map2.action.details.DetailsStateObserver;
import sdk.shared.app.ui.screen.map2.viewmodel.MapEvent;
import sdk.shared.app.ui.screen.map2.viewmodel.MapViewModel;

@Injectable(moduleListClass = MapModuleList.class)
public final class MapDetailsFragment
        extends Fragment {

    /**
     * Resolved on first read from the activity's store, so any fragment in the same activity that
     * resolves MapViewModel this way gets the same instance.
     */
    public final Lazy viewModel = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE,
            new MapDetailsViewModelInitializer(this, null, null));

    /**
     * Reading the value forces the lazy, so the first call creates or fetches the view model.
     */
    public static final MapViewModel getViewModel(MapDetailsFragment fragment) {
        return (MapViewModel) fragment.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        MapModuleList.Companion companion = MapModuleList.Companion;
        StringQualifier detailsViewBinderQualifier = MapModuleList.detailsViewBinderQualifier;

        final class BinderInitializer extends Lambda<Unit> implements Function1<DeveloperMenuBinder, Unit> {

            BinderInitializer() {
                super(1);
            }

            @Override
            public Unit invoke(DeveloperMenuBinder binder) {
                Intrinsics.checkNotNullParameter(binder, "binder");

                // The listener is given this fragment, so closing acts on the fragment itself.
                binder.listener = new DetailsCloseListener(MapDetailsFragment.this);
                // Observing with the view lifecycle as owner stops updates once the view is
                // destroyed.
                MapDetailsFragment.getViewModel(MapDetailsFragment.this).viewState.observe(MapDetailsFragment.this.getViewLifecycleOwner(), new DetailsStateObserver(binder));
                MapViewModel mapViewModel = MapDetailsFragment.getViewModel(MapDetailsFragment.this);
                // A missing bundle and a bundle without the args parcelable both throw the same
                // missing-arguments exception, so the screen never opens without a location.
                Bundle arguments = MapDetailsFragment.this.getArguments();
                if (arguments != null) {
                    ScreenArgs screenArgs =
                            (ScreenArgs) arguments.getParcelable(ScreenArgsHelper.KEY);
                    if (screenArgs != null) {
                        // The cast assumes the parcelable under the key is MapDetailsScreenArgs.
                        // Any other ScreenArgs type would throw ClassCastException.
                        Location location = ((MapDetailsScreenArgs) screenArgs).location;
                        // Sent every time the view is created, so a recreated view asks the shared
                        // view model to show the same location again.
                        mapViewModel.onEvent(new MapEvent.ShowLocation(location));
                        return Unit.INSTANCE;
                    } else {
                        throw ScreenArgsHelper.missingArgumentsException(MapDetailsScreenArgs.class);
                    }
                } else {
                    throw ScreenArgsHelper.missingArgumentsException(MapDetailsScreenArgs.class);
                }

            }
        }
        BinderInitializer binderInitializer = new BinderInitializer();
        // FragmentKeyUtils inflates the binder registered under the details qualifier and passes
        // it to binderInitializer. The view it returns becomes this fragment's view.
        return FragmentKeyUtils.inflateBinder(this, detailsViewBinderQualifier,
                inflater, container, new Object[0],
                binderInitializer);
    }
}
