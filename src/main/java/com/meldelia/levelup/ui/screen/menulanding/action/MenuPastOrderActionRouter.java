/*
 * Routes taps from menu landing list items. A menu item navigates to the menu, and a past-order
 * item runs RecreateOrderUseCase on its suggested order, with the result observed on the main
 * scheduler by PastOrderRecreatedConsumer. The constructor registers the router as an observer of
 * the given lifecycle. At most one recreate subscription is held: it is disposed when a newer one
 * starts or when the lifecycle is destroyed.
 */
package com.meldelia.levelup.ui.screen.menulanding.action;

import com.meldelia.levelup.core.model.orderahead.SuggestedOrder;

import io.reactivex.disposables.Disposable;

import lib.app.core.domain.usecase.RecreateOrderUseCase;
import lib.app.core.list.item.ItemAction;
import lib.app.core.list.item.ItemActionType;
import lib.app.core.rx.AppSchedulers;
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import lib.app.core.ui.feature.menulanding.action.PastOrderRecreatedConsumer;
import lib.app.core.ui.feature.menulanding.item.MenuItemAction;
import lib.app.core.ui.feature.menulanding.item.PastOrderItemAction;
import lib.app.core.ui.feature.menulanding.navigation.MenuLandingNavigation;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Process menu past order actions
 */
public final class MenuPastOrderActionRouter implements DefaultLifecycleObserver {
    public final DeveloperMenuViewModel<MenuLandingNavigation> navigationRouter;
    public final RecreateOrderUseCase recreateOrderUseCase;
    public final AppSchedulers schedulers;
    /**
     * Holds the latest recreate-order subscription, or null before the first past-order tap.
     */
    public Disposable activeSubscription;

    /**
     * Constructor.
     */
    public MenuPastOrderActionRouter(final LifecycleOwner lifecycleOwner,
            final DeveloperMenuViewModel<MenuLandingNavigation> navigationRouter,
            final RecreateOrderUseCase recreateOrderUseCase,
            final AppSchedulers schedulers) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(navigationRouter, "navigationRouter");
        Intrinsics.checkNotNullParameter(recreateOrderUseCase, "recreateOrderUseCase");
        Intrinsics.checkNotNullParameter(schedulers, "schedulers");

        this.navigationRouter = navigationRouter;
        this.recreateOrderUseCase = recreateOrderUseCase;
        this.schedulers = schedulers;

        // Registering here lets the owner's destruction reach onDestroy without any further wiring
        // by the caller.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy(final LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        // The null check covers a lifecycle destroyed before any past-order action was handled.
        if (null != activeSubscription) {
            activeSubscription.dispose();
        }
    }

    /**
     * Handle the action of a specific item.
     */
    public final void handleItemAction(final ItemAction itemAction) {
        Intrinsics.checkNotNullParameter(itemAction, "itemAction");

        final ItemActionType item = itemAction.type;

        // Action types other than these two are ignored.
        if (item instanceof MenuItemAction) {
            navigationRouter.navigate(MenuLandingNavigation.ShowMenu.INSTANCE);
        } else if (item instanceof PastOrderItemAction) {
            final SuggestedOrder suggestedOrder = ((PastOrderItemAction) item).suggestedOrder;
            // The new subscription is created before the previous one is disposed, so after rapid
            // repeated taps only the most recent request stays subscribed.
            final Disposable newSubscription = recreateOrderUseCase.execute(suggestedOrder)
                    .observeOn(schedulers.main())
                    .subscribe(new PastOrderRecreatedConsumer(this));

            if (null != activeSubscription) {
                activeSubscription.dispose();
            }

            activeSubscription = newSubscription;
        }
    }
}
