package com.meldelia.levelup.ui.screen.favoriteorders.view;

import androidx.fragment.app.Fragment;

import f1.t.b.a;
import f1.t.c.k;

public final class ActivityViewModelStore extends k implements a {
    public final Fragment fragment;

    public ActivityViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Calls requireActivity(), which throws if the fragment is not attached; only invoke after
        // attachment.
        return e.c.b.a.a.V(fragment, "requireActivity()", "requireActivity().viewModelStore");
    }
}
