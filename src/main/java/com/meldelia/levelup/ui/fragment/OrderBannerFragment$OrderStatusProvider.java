package com.meldelia.levelup.ui.fragment;

import android.content.ComponentCallbacks;

import app.client.sdk.data.repository.RecentOrderRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy provider that looks up the recent order repository from the owner's dependency scope when
 * first called.
 */
public final class OrderBannerFragment$OrderStatusProvider extends Lambda implements Function0 {
    public final ComponentCallbacks owner;
    public final org.koin.core.qualifier.Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(RecentOrderRepository.class), qualifier, parameters);
    }

    public OrderBannerFragment$OrderStatusProvider(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        owner = callbacks;
        // The given qualifier and parameters are not used; both stay null.
        this.qualifier = null;
        this.parameters = null;
    }
}
