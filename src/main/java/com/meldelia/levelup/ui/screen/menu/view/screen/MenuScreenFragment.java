/*
 * Shows a single MenuScreen passed as a Parcelable argument: withArguments stores it and
 * getMenuScreen reads it back. Both the lazily created MenuScreenViewModel and the view binder
 * receive it. onCreateView inflates through the binder registered under
 * MenuModuleList.screenViewBinderKey. The BinderSetup callback sets the binder's listener and
 * observes the view model's viewState for the view's lifecycle. Any read of the menu screen before
 * the arguments are set throws.
 */
package com.meldelia.levelup.ui.screen.menu.view.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.menu.di.MenuModuleList;

import inject.support.InjectionExtensions;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import lib.app.core.ui.feature.menu.model.MenuScreen;
import lib.app.core.ui.feature.menu.view.screen.MenuScreenBinderListener;
import lib.app.core.ui.feature.menu.view.screen.MenuScreenStateObserver;
import lib.app.core.ui.feature.menu.viewmodel.screen.MenuScreenViewModel;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fragment showing a single menu screen.
 */
@Injectable(moduleListClass = MenuModuleList.class)
public final class MenuScreenFragment extends Fragment {

    public static final String menuScreenArg =
            FragmentKeyUtils.getArgumentKey(MenuScreenFragment.class, "menuScreen");

    /**
     * Lazy holder for the MenuScreenViewModel; NONE mode means no locking. The first getValue runs
     * MenuScreenViewModelProvider, which receives the menu screen as its only parameter.
     */
    public final kotlin.Lazy viewModel;

    public MenuScreenFragment() {
        // Supplies the menu screen argument as view model parameter.
        final class ViewModelParameters extends Lambda implements Function0 {
            ViewModelParameters() {
                super(0);
            }

            @Override
            public Object invoke() {
                return InjectionExtensions.parametersOf(new Object[] { MenuScreenFragment.this.getMenuScreen() });
            }
        }

        viewModel =
                FragmentKeyUtils.lazy(kotlin.LazyThreadSafetyMode.NONE, new MenuScreenViewModelProvider(this, null, new ViewModelParameters()));
    }

    /**
     * Assign arguments to the given {@link Bundle} in order to initialize {@link
     * MenuScreenFragment}
     *
     * @param bundle the {@link Bundle} to assign arguments to.
     * @param menuScreen the menu screen.
     */
    public final void withArguments(final Bundle bundle, final MenuScreen menuScreen) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(menuScreen, "menuScreen");

        super.setArguments(bundle);
        bundle.putParcelable(menuScreenArg, menuScreen);
    }

    /**
     * Throws both when no arguments Bundle is set and when the Bundle holds no MenuScreen under
     * menuScreenArg. Callers therefore always get a non-null value or an exception.
     */
    public final MenuScreen getMenuScreen() {
        if (null != getArguments()) {
            final MenuScreen menuScreen = getArguments().getParcelable(menuScreenArg);

            if (null != menuScreen) {
                return menuScreen;
            }
        }
        throw new IllegalArgumentException("Missing menuScreen argument.");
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

                // The listener is set before observing. The view lifecycle owner ends the
                // observation when the view is destroyed, so a recreated view starts a new
                // observation of its own.
                binder.listener = new MenuScreenBinderListener(MenuScreenFragment.this);
                ((MenuScreenViewModel) viewModel.getValue()).viewState.observe(MenuScreenFragment.this.getViewLifecycleOwner(),
                        new MenuScreenStateObserver(binder));
                return Unit.INSTANCE;
            }
        }

        // getMenuScreen is evaluated here, before binding starts, so a fragment created without
        // arguments fails at once in onCreateView.
        return FragmentKeyUtils.bindView(this, MenuModuleList.screenViewBinderKey, inflater, container,
                new Object[] { getMenuScreen() },
                new BinderSetup());
    }
}
