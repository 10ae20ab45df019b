package com.meldelia.levelup.ui.screen.favoriteorders.view;

import androidx.fragment.app.Fragment;

import f1.t.b.a;
import f1.t.c.k;

public final class ActivityViewModelFactory extends k implements a {
    public final Fragment fragment;

    public ActivityViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Same attachment rule: requireActivity() throws while the fragment is detached.
        return e.c.b.a.a.U(fragment, "requireActivity()", "requireActivity().defaultViewModelProviderFactory");
    }
}
