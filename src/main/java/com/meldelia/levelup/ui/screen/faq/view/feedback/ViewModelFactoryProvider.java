/*
 * Supplies the view model factory that FaqFeedbackFragment's sharedViewModel lazy uses, obtained
 * through OutlineSupport for the wrapped fragment. It pairs with ViewModelStoreProvider, so
 * ScreenResultViewModel is created with the activity-level factory and store.
 */
package com.meldelia.levelup.ui.screen.faq.view.feedback;

import androidx.fragment.app.Fragment;

import app.generated.tools.outline.OutlineSupport;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the default view model factory of the fragment's activity.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {

        // Runs only when the lazy needs a factory, not when this provider is constructed.
        return OutlineSupport.requireActivityViewModelFactory(fragment, "requireActivity()",
                "requireActivity().defaultViewModelProviderFactory");
    }
}
