/*
 * Serves as the factory for a lazy delegate. It resolves a LocationEventViewModel with the
 * fragment's host activity as the view model owner, so the instance belongs to the activity rather
 * than the fragment. The qualifier and parameters arguments are not kept; both fields are set to
 * null.
 */
package com.meldelia.levelup.ui.screen.contentfeed.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.shared.ui.screen.contentfeed.viewmodel.LocationEventViewModel;

import inject.support.InjectionExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

public final class ViewModelLazy extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run after attachment.
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return InjectionExtensions.viewModelOf(activity, Reflection.getOrCreateKotlinClass(LocationEventViewModel.class), qualifier, parameters);
    }

    public ViewModelLazy(Fragment fragment, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = null;
        this.parameters = null;
    }
}
