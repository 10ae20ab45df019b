/*
 * Supplies the host activity's default ViewModel factory on demand, for use by a view model lazy.
 */
package com.meldelia.levelup.ui.screen.favoriteorders.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // This runs only when the lazy view model is first read, after attachment, not while the
        // fragment's fields initialize.
        return app.generated.tools.outline.OutlineSupport.requireActivityViewModelFactory(fragment, "requireActivity()", "requireActivity().defaultViewModelProviderFactory");
    }
}
