/*
 * Displays the completed order screen from a CompletedOrderArgument kept in the fragment's
 * arguments. putCompletedOrder must run before the view is created. The lazily built view model
 * takes its parameters from extractCompletedOrder, which throws if the argument is missing.
 * onCreateView inflates a binder registered under CompletedOrderModuleList.viewBinderKey, then
 * gives the binder a click listener and feeds it the view model's state.
 */
package com.meldelia.levelup.ui.screen.completedorder.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.di.Injectable;
import com.meldelia.levelup.ui.screen.completedorder.di.CompletedOrderModuleList;

import app.client.core.ui.screen.completedorder.binding.CompletedOrderClickListener;
import app.client.core.ui.screen.completedorder.binding.CompletedOrderObserver;
import app.client.core.ui.screen.completedorder.model.CompletedOrderArgument;
import app.client.core.ui.screen.completedorder.viewmodel.CompletedOrderViewModel;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParametersKt;

@Injectable(moduleListClass = CompletedOrderModuleList.class)
public final class CompletedOrderFragment extends Fragment {
    /**
     * Bundle key shared by putCompletedOrder and extractCompletedOrder.
     */
    public static final String ARG_COMPLETED_ORDER = FragmentKeyUtils.getArgumentKey(CompletedOrderFragment.class, "completedOrder");
    /**
     * Nothing is created until the first getValue, inside BinderSetup. The NONE mode does no
     * synchronization, so the value must only be read from one thread, as it is here during view
     * creation.
     */
    public final kotlin.Lazy viewModelDelegate;

    public CompletedOrderFragment() {
        // Supplies the completed order argument as the view model's parameters.
        final class ParametersProvider extends Lambda implements Function0 {
            ParametersProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return DefinitionParametersKt.parametersOf(extractCompletedOrder(CompletedOrderFragment.this));
            }
        }
        // No qualifier is passed, so the view model is looked up by class alone, scoped to this
        // fragment's view model store.
        viewModelDelegate = FragmentKeyUtils.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelFactory(this, null, new ParametersProvider()));
    }

    public static final CompletedOrderArgument extractCompletedOrder(CompletedOrderFragment fragment) {
        Bundle arguments = fragment.getArguments();
        // Null arguments and a missing key both end in the same exception below.
        CompletedOrderArgument completedOrderArgument = arguments != null ? (CompletedOrderArgument) arguments.getParcelable(ARG_COMPLETED_ORDER) : null;
        if (completedOrderArgument != null) {
            return completedOrderArgument;
        }
        throw sneakyThrow(new IllegalAccessException("Missing completed order argument"));
    }

    public final void putCompletedOrder(Bundle bundle, CompletedOrderArgument completedOrderArgument) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(completedOrderArgument, "argument");
        // The argument is put into the same Bundle object just attached as the fragment's
        // arguments, and extractCompletedOrder later reads it from there.
        super.setArguments(bundle);
        bundle.putParcelable(ARG_COMPLETED_ORDER, completedOrderArgument);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Wires the binder's click listener and observes the view model's state.
        final class BinderSetup extends Lambda implements Function1 {
            BinderSetup() {
                super(1);
            }

            @Override
            public Object invoke(Object argument) {
                DeveloperMenuBinder binder = (DeveloperMenuBinder) argument;
                Intrinsics.checkNotNullParameter(binder, "binder");
                // The listener is set before observing, so state updates reach a binder that can
                // already dispatch clicks. The getValue call here first creates the view model.
                // Observation is bound to the view lifecycle owner, so it ends when the view is
                // destroyed and a recreated view registers afresh.
                binder.listener = new CompletedOrderClickListener(CompletedOrderFragment.this);
                ((CompletedOrderViewModel) viewModelDelegate.getValue()).viewState
                        .observe(CompletedOrderFragment.this.getViewLifecycleOwner(), new CompletedOrderObserver(binder));
                return Unit.INSTANCE;
            }
        }
        // The empty array supplies no extra definition parameters, and BinderSetup receives the
        // resolved binder.
        return FragmentKeyUtils.inflateBinder(this, CompletedOrderModuleList.viewBinderKey, layoutInflater, viewGroup, new Object[0], new BinderSetup());
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
