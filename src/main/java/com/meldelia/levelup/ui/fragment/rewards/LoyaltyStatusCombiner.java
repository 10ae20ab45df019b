package com.meldelia.levelup.ui.fragment.rewards;

import kotlin.Unit;

import rx.functions.Func2;

/**
 * Joins the loaded loyalty and status campaigns into one signal that both are in; the fragment
 * keeps the campaigns themselves as they arrive.
 */
public final class LoyaltyStatusCombiner implements Func2<Object, Object, Unit> {

    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final LoyaltyStatusCombiner INSTANCE = new LoyaltyStatusCombiner();

    private LoyaltyStatusCombiner() {
    }

    @Override
    public Unit call(final Object loyalty, final Object status) {
        // Both values are dropped. Only the signal that both have arrived matters, and the
        // fragment keeps the campaigns itself.
        return Unit.INSTANCE;
    }
}
