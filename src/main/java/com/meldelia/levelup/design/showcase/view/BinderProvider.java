/*
 * A zero-argument Kotlin function that, when invoked, resolves DesignShowcaseViewModel for the
 * stored owner through Koin and passes the stored parameter supplier. The fragment wraps it in a
 * lazy, so the lookup runs on first access.
 */
package com.meldelia.levelup.design.showcase.view;

import com.meldelia.levelup.design.showcase.viewmodel.DesignShowcaseViewModel;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import androidx.lifecycle.ViewModelStoreOwner;

public final class BinderProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public BinderProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0 with its no-argument invoke.
        super(0);
        this.owner = owner;
        // The given qualifier is not used; the view model is looked up without one.
        this.qualifier = null;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        // The owner's ViewModelStore keeps the instance, so later calls for the same owner return
        // it instead of creating another.
        return ViewModelStoreOwnerExtKt.getViewModel(owner, qualifier, null, Reflection.getOrCreateKotlinClass(DesignShowcaseViewModel.class), parameters);
    }
}
