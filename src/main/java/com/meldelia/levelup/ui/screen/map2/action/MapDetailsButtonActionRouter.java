/*
 * Turns button presses on the map details panel into navigation or cart updates. handleAction
 * branches on the action's subtype. Deeplink actions and the two-value action become navigation
 * targets right away. A plain select updates the cart without forcing. Clear-and-select first
 * shows a confirmation dialog, and its positive button updates the cart with force set. Cart
 * updates are RxJava chains collected in one composite. Because the router registers itself on the
 * owner's lifecycle, onStop cancels any update still in flight.
 */
package com.meldelia.levelup.ui.screen.map2.action;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meldelia.levelup.core.model.Location;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import client.sdk.ui.base.Strings;
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel;
import sdk.shared.app.ui.screen.map2.action.ClearCartPositiveListener;
import sdk.shared.app.ui.screen.map2.action.MapDialogHelper;
import sdk.shared.app.ui.screen.map2.model.MapDetailsButtonAction;
import sdk.shared.app.ui.screen.map2.navigation.MapNavigationTarget;
import sdk.shared.app.ui.screen.map2.usecase.MapUpdateCartUseCase;
import sdk.shared.app.ui.screen.map2.usecase.UpdateCartFunction;

public final class MapDetailsButtonActionRouter
        implements DefaultLifecycleObserver {

    public final DeveloperMenuViewModel<MapNavigationTarget> navigationRouter;

    public final MapDialogHelper dialogHelper;

    /**
     * This composite is cleared on stop, not disposed, so it still accepts new subscriptions after
     * the owner starts again.
     */
    public final CompositeDisposable disposables;

    public final MapUpdateCartUseCase mapUpdateCartUseCase;

    public MapDetailsButtonActionRouter(LifecycleOwner owner,
            DeveloperMenuViewModel<MapNavigationTarget> navigationRouter,
            MapUpdateCartUseCase mapUpdateCartUseCase,
            MapDialogHelper dialogHelper) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(navigationRouter, "navigationRouter");
        Intrinsics.checkNotNullParameter(mapUpdateCartUseCase, "mapUpdateCartUseCase");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");

        this.navigationRouter = navigationRouter;
        this.mapUpdateCartUseCase = mapUpdateCartUseCase;
        this.dialogHelper = dialogHelper;
        // Adding the observer replays only the upward lifecycle events up to the owner's current
        // state. So onStop cannot run before disposables is assigned on the next line.
        owner.getLifecycle().addObserver(this);
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        // Any update cancelled here never reaches its navigation step. Because clear leaves the
        // composite usable, updates started later are still tracked.
        this.disposables.clear();
    }

    public final void handleAction(MapDetailsButtonAction action) {
        Intrinsics.checkNotNullParameter(action, "action");

        // Each subtype is tested in turn. Any other subtype throws NoWhenBranchMatchedException
        // rather than being silently ignored.
        if (action instanceof MapDetailsButtonAction.OpenDeeplink) {
            this.navigationRouter.navigate(new MapNavigationTarget.Deeplink(((MapDetailsButtonAction.OpenDeeplink) action).deeplink));
        } else if (action instanceof MapDetailsButtonAction.ClearCartAndSelect) {
            MapDialogHelper helper = this.dialogHelper;

            final class ClearCartPositiveAction extends Lambda<Unit> implements Function0<Unit> {

                ClearCartPositiveAction() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    // Only this confirmed path passes force as true.
                    MapDetailsButtonActionRouter.this.updateCart(((MapDetailsButtonAction.ClearCartAndSelect) action).location, true);
                    return Unit.INSTANCE;
                }
            }

            ClearCartPositiveAction positiveAction = new ClearCartPositiveAction();
            Objects.requireNonNull(helper);
            Intrinsics.checkNotNullParameter(positiveAction, "positiveFunction");
            // The context comes from the helper. The negative button has no listener and only
            // dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(helper.context);
            builder.setTitle(Strings.levelup_map_clear_cart_title);
            builder.setMessage(Strings.levelup_map_clear_cart_location_message);
            builder.setNegativeButton(Strings.levelup_map_clear_cart_negative_button_text, null);
            builder.setPositiveButton(Strings.levelup_map_clear_cart_positive_button_text,
                    new ClearCartPositiveListener(positiveAction));
            builder.create().show();
        } else if (action instanceof MapDetailsButtonAction.OpenZendesk) {
            // The action's first and second values are copied into the navigation target
            // unchanged.
            this.navigationRouter.navigate(new MapNavigationTarget.Zendesk(((MapDetailsButtonAction.OpenZendesk) action).first, ((MapDetailsButtonAction.OpenZendesk) action).second));
        } else if (action instanceof MapDetailsButtonAction.SelectLocation) {
            // A plain selection never forces the cart update.
            updateCart(((MapDetailsButtonAction.SelectLocation) action).location, false);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final void updateCart(Location location, boolean force) {
        CompositeDisposable disposables = this.disposables;

        // Params carries the location and the force flag to UpdateCartFunction, which runs the use
        // case with them.
        Observable request = Observable.just(new MapUpdateCartUseCase.Params(location, force));
        Observable updates = request.flatMap(new UpdateCartFunction<>(mapUpdateCartUseCase));
        // Every result navigates to the selected location, whatever the result holds. The
        // subscription is added to the composite so onStop can cancel it.
        disposables.add(updates.subscribe(new Consumer<MapUpdateCartUseCase.Result>() {
                @Override
                public void accept(MapUpdateCartUseCase.Result result) {
                    navigationRouter.navigate(new MapNavigationTarget.LocationSelected(location));
                }
            }));
    }

}
