/*
 * Serves as the factory for a lazy delegate. It resolves a DeepLinkViewModel with the given view
 * model store owner and passes along the stored parameters function. The qualifier argument is not
 * kept, so the lookup is unqualified. DeepLinkFragment passes itself as the owner, so the view
 * model belongs to the fragment rather than its activity.
 */
package com.meldelia.levelup.ui.screen.deeplink;

import androidx.lifecycle.ViewModelStoreOwner;

import app.core.shared.ui.screen.deeplink.viewmodel.DeepLinkViewModel;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class ViewModelLazy extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return InjectionExtensions.viewModelOf(viewModelStoreOwner, Reflection.getOrCreateKotlinClass(DeepLinkViewModel.class), qualifier, parameters);
    }

    public ViewModelLazy(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = viewModelStoreOwner;
        this.qualifier = null;
        this.parameters = parameters;
    }
}
