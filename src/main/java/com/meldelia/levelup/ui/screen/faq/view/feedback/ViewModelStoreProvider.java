/*
 * Supplies the view model store that FaqFeedbackFragment's sharedViewModel lazy uses, obtained
 * through OutlineSupport for the wrapped fragment. Using the activity's store is what lets the
 * ScreenResultViewModel be shared, not owned by the fragment.
 */
package com.meldelia.levelup.ui.screen.faq.view.feedback;

import androidx.fragment.app.Fragment;

import app.generated.tools.outline.OutlineSupport;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store of the fragment's activity.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {

        // Runs only when the lazy resolves its value, not when this provider is constructed.
        return OutlineSupport.requireActivityViewModelStore(fragment, "requireActivity()",
                "requireActivity().viewModelStore");
    }
}
