/*
 * Supplies the host activity's ViewModelStore on demand, so view models land in the activity's
 * scope.
 */
package com.meldelia.levelup.ui.screen.favoriteorders.view;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStore extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Using the activity's store lets view models outlive this fragment and be shared by the
        // activity's other fragments.
        return app.generated.tools.outline.OutlineSupport.requireActivityViewModelStore(fragment, "requireActivity()", "requireActivity().viewModelStore");
    }
}
