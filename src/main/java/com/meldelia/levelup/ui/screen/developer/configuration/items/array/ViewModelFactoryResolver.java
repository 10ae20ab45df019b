/*
 * Supplies the host activity's default ViewModelProvider factory to createViewModelLazy. Paired
 * with ViewModelStoreResolver, this makes ArrayOrderPickerViewModel activity-scoped for the array
 * order picker dialog.
 */
package com.meldelia.levelup.ui.screen.developer.configuration.items.array;

import androidx.fragment.app.Fragment;

import app.generated.tools.outline.OutlineSupport;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryResolver extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryResolver(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Called only when the view model lazy first needs a factory, here inside onDismiss.
        return OutlineSupport.requireActivityViewModelFactory(this.fragment, "requireActivity()", "requireActivity().defaultViewModelProviderFactory");
    }
}
