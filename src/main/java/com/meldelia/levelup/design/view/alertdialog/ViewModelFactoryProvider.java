/*
 * Acts as a no-argument Kotlin function that returns the hosting activity's default ViewModel
 * factory. It pairs with ViewModelStoreProvider to create AlertDialogFragment1's view model at
 * activity scope, and requireActivity throws if the fragment is not attached.
 */
package com.meldelia.levelup.design.view.alertdialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public final Object invoke() {
        FragmentActivity activity = this.fragment.requireActivity();
        return activity.getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
