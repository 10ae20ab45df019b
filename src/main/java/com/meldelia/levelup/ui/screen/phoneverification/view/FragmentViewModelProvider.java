package com.meldelia.levelup.ui.screen.phoneverification.view;

import com.meldelia.levelup.ui.screen.phoneverification.viewmodel.VerifyPhoneViewModel;

import f1.t.c.v;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import o0.a.i1_2;

import org.koin.core.qualifier.Qualifier;

import z0.q.g0;

/**
 * Lazily resolves [VerifyPhoneViewModel].
 */
public final class FragmentViewModelProvider extends Lambda implements Function0 {

    /**
     * Owner of the view model store, which keeps the view model across configuration changes.
     */
    public final g0 owner;
    public final Function0 parameters;
    public final Qualifier qualifier;

    public FragmentViewModelProvider(final g0 owner, final Qualifier qualifier, final Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public Object invoke() {
        // The qualifier and parameters are both null in VerifyPhoneFragment, so the default
        // binding is used.
        return i1_2.g(owner, v.a(VerifyPhoneViewModel.class), qualifier, parameters);
    }
}
