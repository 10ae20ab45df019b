/*
 * Supplies the dependency injection modules for the review-order checkout screen. It also holds
 * the qualifier keys that name the screen's adapter, image fetcher, view binder and view state
 * reducer. ReviewOrderFragment uses viewBinderKey to inflate its binder and points to this list
 * through its Injectable annotation.
 */
package com.meldelia.levelup.ui.screen.checkout.revieworder.di;

import app.generated.tools.outline.OutlineSupport;
import com.meldelia.levelup.app.feature.checkout.revieworder.di.ReviewOrderDataModule;
import com.meldelia.levelup.app.feature.checkout.revieworder.di.ReviewOrderViewModelModule;
import com.meldelia.levelup.app.feature.checkout.revieworder.di.ReviewOrderViewModule;
import app.main.core.di.ModuleList;

import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class ReviewOrderModuleList implements ModuleList {

    /**
     * Each key is built from this class, an underscore separator and its own suffix, so the four
     * keys differ only by that suffix.
     */
    public static final StringQualifier adapterKey = OutlineSupport.namedQualifier(ReviewOrderModuleList.class, new StringBuilder(), '_', "adapter");
    public static final Companion Companion = new Companion(null);
    public static final StringQualifier imageFetcherKey = OutlineSupport.namedQualifier(ReviewOrderModuleList.class, new StringBuilder(), '_', "imageFetcher");
    public static final StringQualifier viewBinderKey = OutlineSupport.namedQualifier(ReviewOrderModuleList.class, new StringBuilder(), '_', "viewBinder");
    public static final StringQualifier viewStateReducerKey = OutlineSupport.namedQualifier(ReviewOrderModuleList.class, new StringBuilder(), '_', "viewStateReducer");

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override // com.meldelia.levelup.inject.ModuleList
    public List<Module> getModules() {
        // Returns the view, view model and data modules in that order, each built with both flags
        // set to false.
        return FragmentKeyUtils.listOf(new Module[]{ModuleKt.module(false, false, ReviewOrderViewModule.INSTANCE), ModuleKt.module(false, false, ReviewOrderViewModelModule.INSTANCE), ModuleKt.module(false, false, ReviewOrderDataModule.INSTANCE)});
    }
}
