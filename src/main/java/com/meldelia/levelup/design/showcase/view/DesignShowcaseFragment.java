/*
 * Shows the design showcase screen. It reads DesignShowcaseArgs from its arguments bundle, gets
 * its view from a binder that injection builds under viewBinderKey, and feeds the view model's
 * state to that binder. The view model is obtained lazily through BinderProvider, with the content
 * from the arguments as its parameter, so arguments must be set before the view model is first
 * read. onStart copies the title resource from the arguments into the activity's collapsing
 * toolbar.
 */
package com.meldelia.levelup.design.showcase.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meldelia.levelup.design.DesignIds;
import com.meldelia.levelup.design.showcase.di.DesignShowcaseModuleList;
import app.android.core.ui.screen.developer.menu.view.BinderObserver;
import com.meldelia.levelup.design.showcase.viewmodel.DesignShowcaseViewModel;
import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.navigation.args.DesignShowcaseArgs;
import common.app.core.navigation.args.ScreenArgs;
import sdk.shared.app.navigation.destination.ScreenArgsHelper;
import app.lib.sdk.ui.toolbar.ToolbarOptions;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParametersKt;

@Injectable(moduleListClass = DesignShowcaseModuleList.class)
public final class DesignShowcaseFragment extends Fragment {
    /**
     * Created in the constructor with LazyThreadSafetyMode.NONE, which adds no synchronization, so
     * it must be read from one thread only; it is first read when the bind callback runs.
     */
    public final Lazy viewModelLazy;

    /**
     * Throws rather than returning null, both when there is no bundle and when nothing is stored
     * under the key.
     */
    public final DesignShowcaseArgs getArgs() {
        Bundle arguments = getArguments();
        // Whatever is stored under the key is cast first to ScreenArgs and then to
        // DesignShowcaseArgs, so a different ScreenArgs type there fails with a
        // ClassCastException.
        ScreenArgs parcelable = arguments != null ? (ScreenArgs) arguments.getParcelable(ScreenArgsHelper.KEY) : null;
        if (parcelable != null) {
            return (DesignShowcaseArgs) parcelable;
        }
        throw ScreenArgsHelper.missingArgumentsException(DesignShowcaseArgs.class);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DesignShowcaseModuleList.Companion companion = DesignShowcaseModuleList.Companion;
        // Once the binder exists, it renders every state the view model emits.
        final class BindCallback extends Lambda implements Function1 {
            BindCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                // The cast requires the binder under viewBinderKey to be a DeveloperMenuBinder.
                // Observing with the view lifecycle owner ties the observer to the view, so it is
                // removed when the view is destroyed, and a recreated view does not collect a
                // second observer.
                DeveloperMenuBinder binder = (DeveloperMenuBinder) value;
                ((DesignShowcaseViewModel) viewModelLazy.getValue()).state.observe(DesignShowcaseFragment.this.getViewLifecycleOwner(), new BinderObserver(binder));
                return Unit.INSTANCE;
            }
        }
        // The binder is built with the screen arguments as its parameter; the callback then starts
        // observing state with this fragment's view lifecycle as owner.
        return FragmentKeyUtils.inflateBinder(this, DesignShowcaseModuleList.viewBinderKey, inflater, container, new Object[]{getArgs()}, new BindCallback());
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Activity activity = requireActivity();
        // ToolbarOptions is used here only to turn the title resource from the arguments into text
        // for this activity.
        ToolbarOptions flexTitle = new ToolbarOptions(null, null, Integer.valueOf(getArgs().titleRes), FragmentKeyUtils.listOf(new Object[0]));
        CharSequence title = flexTitle.title(activity);
        // The container belongs to the activity's layout; if an activity lacks it, the title is
        // left unchanged and no exception is thrown.
        CollapsingToolbarLayout toolbarContainer = (CollapsingToolbarLayout) activity.findViewById(DesignIds.toolbar_container);
        if (toolbarContainer != null) {
            toolbarContainer.setTitle(title);
        }
    }

    public DesignShowcaseFragment() {
        // Passes the screen argument's content to the view model as its parameter.
        final class ViewModelParameters extends Lambda implements Function0 {
            ViewModelParameters() {
                super(0);
            }

            /**
             * Runs only when the lazy is first read, not during construction, so arguments set
             * after the fragment is created are still seen.
             */
            @Override
            public Object invoke() {
                Object[] values = new Object[1];
                Bundle arguments = DesignShowcaseFragment.this.getArguments();
                if (arguments != null) {
                    ScreenArgs parcelable = (ScreenArgs) arguments.getParcelable(ScreenArgsHelper.KEY);
                    if (parcelable != null) {
                        // The one-element array goes to parametersOf, so the view model's
                        // definition receives exactly one parameter, the content.
                        values[0] = ((DesignShowcaseArgs) parcelable).content;
                        return DefinitionParametersKt.parametersOf(values);
                    }
                }
                // Same failure as getArgs, raised when either the bundle or the stored arguments
                // are missing.
                throw ScreenArgsHelper.missingArgumentsException(DesignShowcaseArgs.class);
            }
        }
        ViewModelParameters parameters = new ViewModelParameters();
        // A null qualifier is passed, so the view model is resolved by its class alone.
        viewModelLazy = FragmentKeyUtils.lazy(LazyThreadSafetyMode.NONE, new BinderProvider(this, null, parameters));
    }
}
