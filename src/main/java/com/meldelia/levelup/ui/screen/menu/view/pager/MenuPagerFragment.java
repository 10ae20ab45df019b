/*
 * Hosts the menu pager screen, driven by a location id and a menu URL that withArguments writes
 * into the fragment arguments. The constructor sets up a lazily created MenuPagerViewModel whose
 * injection parameters are read from those arguments only on first access. onCreateView asks
 * FragmentKeyUtils.bindView to inflate through the binder registered under
 * MenuModuleList.pagerViewBinderKey. The BinderSetup callback then gives the binder a listener and
 * starts observing the view model's viewState for the view's lifecycle. Arguments must be set
 * before the view model is first read, because the parameter lambda throws when they are absent.
 */
package com.meldelia.levelup.ui.screen.menu.view.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.menu.di.MenuModuleList;

import inject.support.InjectionExtensions;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import lib.app.core.ui.feature.menu.view.pager.MenuPagerBinderListener;
import lib.app.core.ui.feature.menu.view.pager.MenuPagerStateObserver;
import lib.app.core.ui.feature.menu.viewmodel.pager.MenuPagerViewModel;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fragment showing the menu pager for a location and a menu URL.
 */
@Injectable(moduleListClass = MenuModuleList.class)
public final class MenuPagerFragment extends Fragment {

    /**
     * Fragment argument containing a location id.
     */
    public static final String locationIdArg = FragmentKeyUtils.getArgumentKey(MenuPagerFragment.class, "locationId");

    /**
     * Fragment argument containing the menu URL.
     */
    public static final String menuUrlArg = FragmentKeyUtils.getArgumentKey(MenuPagerFragment.class, "menuUrl");

    /**
     * Lazy holder for the MenuPagerViewModel; the first getValue runs MenuPagerViewModelProvider.
     * LazyThreadSafetyMode.NONE does no locking, so first access is expected from a single thread.
     */
    public final kotlin.Lazy viewModel;

    /**
     * Constructor.
     */
    public MenuPagerFragment() {
        super();

        // Supplies the location id and menu URL as view model parameters.
        final class ViewModelParameters extends Lambda implements Function0 {
            ViewModelParameters() {
                super(0);
            }

            /**
             * Runs when the view model is first created, not in the constructor, so the arguments
             * can be set after construction. The location id is read first, so a missing Bundle
             * fails with "Missing locationId." before the URL check; a Bundle with no menu URL
             * string fails with "Missing menu url.".
             */
            @Override
            public Object invoke() {
                final long locationId = getLocationId(MenuPagerFragment.this);
                final Bundle arguments = MenuPagerFragment.this.getArguments();
                if (arguments != null) {
                    final String menuUrl = arguments.getString(menuUrlArg);
                    if (menuUrl != null) {
                        return InjectionExtensions.parametersOf(new Object[] { locationId, menuUrl });
                    }
                }
                throw new IllegalArgumentException("Missing menu url.");
            }
        }

        viewModel =
                FragmentKeyUtils.lazy(kotlin.LazyThreadSafetyMode.NONE, new MenuPagerViewModelProvider(this, null, new ViewModelParameters()));
    }

    /**
     * Throws only when no arguments Bundle is set; a Bundle without the location key returns
     * Bundle.getLong's default of 0 instead of failing.
     */
    public static final long getLocationId(final MenuPagerFragment fragment) {
        //noinspection ConstantConditions
        if (fragment.getArguments() == null) {
            throw new IllegalArgumentException("Missing locationId.");
        }
        return fragment.getArguments().getLong(locationIdArg);
    }

    /**
     * Assign arguments to the given {@link Bundle} in order to initialize {@link
     * MenuPagerFragment}
     *
     * @param bundle the {@link Bundle} to assign arguments to.
     * @param locationId the location id to display.
     * @param menuUrl the menu URL.
     */
    public final void withArguments(final Bundle bundle, final long locationId,
            final String menuUrl) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(menuUrl, "menuUrl");

        // Keys already in the given Bundle are kept; only the location id and menu URL keys are
        // written.
        super.setArguments(bundle);
        bundle.putLong(locationIdArg, locationId);
        bundle.putString(menuUrlArg, menuUrl);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Wires the binder to the view model once the views are bound.
        final class BinderSetup extends Lambda implements Function1 {
            BinderSetup() {
                super(1);
            }

            @Override
            public Object invoke(Object binderObject) {
                final DeveloperMenuBinder binder = (DeveloperMenuBinder) binderObject;
                Intrinsics.checkNotNullParameter(binder, "binder");

                // The listener is assigned before observation starts. Observing with
                // getViewLifecycleOwner ties the subscription to the view, so it stops when the
                // view is destroyed even while the fragment itself lives on.
                binder.listener = new MenuPagerBinderListener(MenuPagerFragment.this);
                ((MenuPagerViewModel) viewModel.getValue()).viewState.observe(MenuPagerFragment.this.getViewLifecycleOwner(),
                        new MenuPagerStateObserver(binder));
                return Unit.INSTANCE;
            }
        }

        // The extra binder argument is true only when savedInstanceState is null, that is, on a
        // first creation rather than a restore.
        return FragmentKeyUtils.bindView(this, MenuModuleList.pagerViewBinderKey, inflater, container,
                new Object[] { savedInstanceState == null },
                new BinderSetup());
    }
}
