package com.meldelia.levelup.ui.screen.menulanding.action;

import com.meldelia.levelup.core.model.orderahead.SuggestedOrder;

import d1.a.x.b;

import lib.app.core.domain.usecase.RecreateOrderUseCase;
import lib.app.core.list.item.ItemAction;
import lib.app.core.list.item.ItemActionType;
import lib.app.core.rx.AppSchedulers;
import lib.app.core.ui.arch.router.DeveloperMenuViewModel;
import lib.app.core.ui.feature.menulanding.action.PastOrderRecreatedConsumer;
import lib.app.core.ui.feature.menulanding.item.MenuItemAction;
import lib.app.core.ui.feature.menulanding.item.PastOrderItemAction;
import lib.app.core.ui.feature.menulanding.navigation.MenuLandingNavigation;

import f1.t.c.j;

import z0.q.d;
import z0.q.n;

/**
 * Process menu past order actions
 */
public final class MenuPastOrderActionRouter implements d {
    public final DeveloperMenuViewModel<MenuLandingNavigation> navigationRouter;
    public final RecreateOrderUseCase recreateOrderUseCase;
    public final AppSchedulers schedulers;
    /**
     * Holds at most one running recreation; it is replaced on each past-order tap and disposed
     * with the owner.
     */
    public b activeSubscription;

    /**
     * Constructor.
     */
    public MenuPastOrderActionRouter(final n lifecycleOwner,
            final DeveloperMenuViewModel<MenuLandingNavigation> navigationRouter,
            final RecreateOrderUseCase recreateOrderUseCase,
            final AppSchedulers schedulers) {
        j.e(lifecycleOwner, "lifecycleOwner");
        j.e(navigationRouter, "navigationRouter");
        j.e(recreateOrderUseCase, "recreateOrderUseCase");
        j.e(schedulers, "schedulers");

        this.navigationRouter = navigationRouter;
        this.recreateOrderUseCase = recreateOrderUseCase;
        this.schedulers = schedulers;

        // Registers for lifecycle callbacks so the subscription can be disposed when the owner
        // ends.
        lifecycleOwner.getLifecycle().a(this);
    }

    @Override
    public void b(final n owner) {
        j.e(owner, "owner");

        if (null != activeSubscription) {
            // Disposes the running recreation so its result is not delivered once the owner is
            // gone.
            activeSubscription.c();
        }
    }

    /**
     * Handle the action of a specific item.
     */
    public final void handleItemAction(final ItemAction itemAction) {
        j.e(itemAction, "itemAction");

        final ItemActionType item = itemAction.type;

        if (item instanceof MenuItemAction) {
            navigationRouter.route(MenuLandingNavigation.ShowMenu.INSTANCE);
        } else if (item instanceof PastOrderItemAction) {
            final SuggestedOrder suggestedOrder = ((PastOrderItemAction) item).suggestedOrder;
            // Results are observed on the main scheduler because the consumer drives navigation.
            final b newSubscription = recreateOrderUseCase.execute(suggestedOrder)
                    .h(schedulers.main())
                    .i(new PastOrderRecreatedConsumer(this));

            // The older request is disposed only after the new one is subscribed, so a fast second
            // tap cancels the first and only the latest result is handled.
            if (null != activeSubscription) {
                activeSubscription.c();
            }

            activeSubscription = newSubscription;
        }
    }
}
