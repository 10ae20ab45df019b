package com.meldelia.levelup.ui.fragment;

import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;

import app.client.sdk.data.repository.OrderAheadRepository;
import app.client.sdk.data.repository.RecentOrderRepository;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

/**
 * {@link BiFunction} implementation that combines the recent order result with the order ahead
 * configuration of the order ahead state into a {@link Pair}. Used for observable zipping.
 */
public final class OrderBannerFragment$ZipCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
    @Override
    public final R apply(T1 t1, T2 t2) {
        // The casts fix the argument order: the recent order result comes first and the order
        // ahead state second, matching the zip in onResume.
        OrderAheadRepository.State aheadState = (OrderAheadRepository.State)t2;
        RecentOrderRepository.Result orderStatus = (RecentOrderRepository.Result)t1;
        // The configuration may be null; the banner code checks for that before using it.
        return (R)new Pair<RecentOrderRepository.Result, OrderAheadConfiguration>(orderStatus, aheadState.state.getConfiguration());
    }
}
