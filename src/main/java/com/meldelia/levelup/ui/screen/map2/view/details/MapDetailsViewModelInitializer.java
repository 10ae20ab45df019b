/*
 * Supplies the map view model on demand. It is scoped to the given fragment's activity rather than
 * to the fragment, so every fragment resolving it this way in that activity shares one instance,
 * and it outlives any single fragment.
 */
package com.meldelia.levelup.ui.screen.map2.view.details;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import org.koin.core.qualifier.Qualifier;

import sdk.shared.app.ui.screen.map2.viewmodel.MapViewModel;

public final class MapDetailsViewModelInitializer
        extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only be invoked once an activity exists, as it is from onCreateView.
        FragmentActivity requireActivity =
                this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Qualifier and parameters are always null, so Koin returns the default MapViewModel
        // definition kept in the activity's store.
        return ViewModelStoreOwnerExtKt.getViewModel(requireActivity, qualifier, null, Reflection.getOrCreateKotlinClass(MapViewModel.class), parameters);
    }

    public final Fragment fragment;

    public final Qualifier qualifier;

    public final Function0 parameters;

    public MapDetailsViewModelInitializer(Fragment fragment,
            Qualifier qualifier, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        // The passed qualifier and parameters are not used.
        this.qualifier = null;
        this.parameters = null;
    }
}
