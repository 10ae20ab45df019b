package com.meldelia.levelup.ui.screen.favoriteorders.navigation;

import android.content.Intent;

import io.reactivex.disposables.Disposable;

import levelup.lib.core.navigation.NavigationHelper;
import lib.app.core.rx.AppSchedulers;
import client.sdk.ui.base.Strings;
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import levelup.lib.core.ui.screen.favoriteorders.event.FavoriteOrdersNavigationEvent;
import levelup.lib.core.ui.screen.favoriteorders.event.NavigateFunction;
import levelup.lib.core.ui.screen.favoriteorders.event.RecreateOrderConsumer;
import levelup.lib.core.ui.screen.favoriteorders.model.FavoriteOrder;
import levelup.lib.core.ui.screen.favoriteorders.view.CartDialogHelper;
import levelup.lib.core.ui.screen.favoriteorders.view.ClearCartClickListener;
import lib.app.core.domain.usecase.RecreateOrderUseCase;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * This class is responsible for navigating the user base on [NavigationEvent].
 * @property lifecycleOwner will provide [Lifecycle] to attach the observer to.
 * @property cartDialogHelper will provide ability to show cart dialog when the cart has some items in it.
 * @property navigationHelper will provide navigation actions through the app.
 * @property recreateOrderUseCase will provide use case for recreating an order.
 * @property schedulers will provide [Schedulers] for UI operations.
 */
public final class FavoriteOrdersNavigationRouter implements DefaultLifecycleObserver, DeveloperMenuViewModel<FavoriteOrdersNavigationEvent> {

    /**
     * Holds the latest recreate-order subscription; null until the first RecreateOrder event
     * arrives.
     */
    public Disposable disposable;
    public final CartDialogHelper cartDialogHelper;
    public final NavigationHelper navigationHelper;
    public final RecreateOrderUseCase recreateOrderUseCase;
    public final AppSchedulers schedulers;

    @Override
    public void navigate(FavoriteOrdersNavigationEvent navigationEvent) {
        if (navigationEvent instanceof FavoriteOrdersNavigationEvent.ConfirmClearCart) {
            // The clear-cart dialog carries the event to run next; ClearCartClickListener receives
            // it with the navigate callback, and a negative tap (null listener) only dismisses.
            FavoriteOrdersNavigationEvent nextEvent = ((FavoriteOrdersNavigationEvent.ConfirmClearCart) navigationEvent).nextEvent;
            CartDialogHelper dialogHelper = this.cartDialogHelper;
            NavigateFunction navigate = new NavigateFunction(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(dialogHelper.context);
            builder.setTitle(Strings.levelup_favorite_orders_clear_cart_title);
            builder.setMessage(Strings.levelup_favorite_orders_recreate_order);
            builder.setNegativeButton(Strings.levelup_favorite_orders_clear_cart_negative_button_text, null);
            builder.setPositiveButton(Strings.levelup_favorite_orders_clear_cart_positive_button_text, new ClearCartClickListener(dialogHelper, navigate, nextEvent));
            builder.create().show();
        } else if (navigationEvent instanceof FavoriteOrdersNavigationEvent.RecreateOrder) {
            FavoriteOrder favoriteOrder = ((FavoriteOrdersNavigationEvent.RecreateOrder) navigationEvent).favoriteOrder;
            // Starting a new recreate request disposes any earlier one still in flight, so only
            // the latest request's result reaches RecreateOrderConsumer.
            Disposable newDisposable = this.recreateOrderUseCase.get(favoriteOrder.orderGuid).observeOn(this.schedulers.main()).subscribe(new RecreateOrderConsumer(this));
            Disposable currentDisposable = this.disposable;
            if (currentDisposable != null) {
                currentDisposable.dispose();
            }
            this.disposable = newDisposable;
        } else if (navigationEvent instanceof FavoriteOrdersNavigationEvent.ReviewOrder) {
            // Review order carries no data; the intent is looked up by a string resource rather
            // than by a class.
            Intent intent = this.navigationHelper.getIntent(Strings.levelup_activity_review_order);
            this.navigationHelper.startActivity(intent, null);
        }
    }

    /**
     * Registers itself on the owner's lifecycle in the constructor, so callbacks such as onDestroy(owner)
     * arrive without any further setup by the caller.
     */
    public FavoriteOrdersNavigationRouter(LifecycleOwner lifecycleOwner, CartDialogHelper cartDialogHelper, NavigationHelper navigationHelper,
            RecreateOrderUseCase recreateOrderUseCase, AppSchedulers schedulers) {
        this.cartDialogHelper = cartDialogHelper;
        this.navigationHelper = navigationHelper;
        this.recreateOrderUseCase = recreateOrderUseCase;
        this.schedulers = schedulers;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * Lifecycle callback that disposes the pending recreate request so its result is not delivered
     * after the owner goes away. The field keeps its reference.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        Disposable currentDisposable = this.disposable;
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }
    }
}
