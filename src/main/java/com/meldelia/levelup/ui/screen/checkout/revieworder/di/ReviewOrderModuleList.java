package com.meldelia.levelup.ui.screen.checkout.revieworder.di;

import com.meldelia.levelup.app.feature.checkout.revieworder.di.ReviewOrderDataModule;
import com.meldelia.levelup.app.feature.checkout.revieworder.di.ReviewOrderViewModelModule;
import com.meldelia.levelup.app.feature.checkout.revieworder.di.ReviewOrderViewModule;
import app.main.core.di.ModuleList;

import e.i.c.a.b0.x;

import f1.t.c.f;

import i1.a.c.n.b;

import java.util.List;

import o0.a.i1_2;

public final class ReviewOrderModuleList implements ModuleList {

    /**
     * Each key is built from this class, '_' and a suffix. Only the suffix tells the four keys
     * apart, so suffixes must stay distinct.
     */
    public static final b adapterKey = e.c.b.a.a.M(ReviewOrderModuleList.class, new StringBuilder(), '_', "adapter");
    /**
     * Has no members. The constructor argument is ignored.
     */
    public static final Companion Companion = new Companion(null);
    public static final b imageFetcherKey = e.c.b.a.a.M(ReviewOrderModuleList.class, new StringBuilder(), '_', "imageFetcher");
    public static final b viewBinderKey = e.c.b.a.a.M(ReviewOrderModuleList.class, new StringBuilder(), '_', "viewBinder");
    public static final b viewStateReducerKey = e.c.b.a.a.M(ReviewOrderModuleList.class, new StringBuilder(), '_', "viewStateReducer");

    public static final class Companion {
        public Companion(f marker) {
        }
    }

    @Override // com.meldelia.levelup.inject.ModuleList
    public List<i1.a.c.l.a> modules() {
        // Three modules, all with the same flags: view first, then view model, then data.
        return x.W1(new i1.a.c.l.a[]{i1_2.m(false, false, ReviewOrderViewModule.INSTANCE, 3), i1_2.m(false, false, ReviewOrderViewModelModule.INSTANCE, 3), i1_2.m(false, false, ReviewOrderDataModule.INSTANCE, 3)});
    }
}
