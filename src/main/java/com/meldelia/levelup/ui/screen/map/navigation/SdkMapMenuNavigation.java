/*
 * Handles picking a location from the map. It either asks the user to confirm clearing the cart or
 * goes straight to the next step. In the legacy map flow that step navigates to the location menu.
 * Otherwise it first sets the cart to pickup and then runs a second cart update built from that
 * result, before handing off to a consumer. The cart updates run as one RxJava chain whose
 * subscription is kept in a single field. That subscription is replaced on each new selection and
 * disposed in onDestroy.
 */
package com.meldelia.levelup.ui.screen.map.navigation;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.orderahead.OrderConveyance;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sdk.shared.app.cart.usecase.CartUpdateUseCase;
import sdk.shared.app.navigation.directions.LocationMenuDirections;
import app.mobile.sdk.navigation.host.NavigationHost;
import app.client.sdk.storage.PreferenceStore;
import client.sdk.ui.base.Strings;
import sdk.shared.app.ui.config.FlowConfiguration;
import sdk.shared.app.ui.screen.map.navigation.CartUpdateConsumer;
import sdk.shared.app.ui.screen.map.navigation.CartUpdateMapper;
import sdk.shared.app.ui.screen.map.navigation.MapMenuNavigation;
import sdk.shared.app.ui.screen.map2.action.ClearCartPositiveListener;
import sdk.shared.app.ui.screen.map2.action.MapDialogHelper;

public final class SdkMapMenuNavigation
        implements MapMenuNavigation {

    /**
     * Tracks at most one cart-update chain. It stays null until the first selection made outside
     * the legacy flow.
     */
    public Disposable disposable;

    public final CartUpdateUseCase cartUpdateUseCase;

    public final Context context;

    public final MapDialogHelper dialogHelper;

    public final FlowConfiguration flowConfiguration;

    public final NavigationHost navigator;

    public SdkMapMenuNavigation(CartUpdateUseCase cartUpdateUseCase, Context context,
            MapDialogHelper dialogHelper, FlowConfiguration flowConfiguration,
            NavigationHost navigator) {
        Intrinsics.checkNotNullParameter(cartUpdateUseCase, "cartUpdateUseCase");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        Intrinsics.checkNotNullParameter(flowConfiguration, "flowConfiguration");
        Intrinsics.checkNotNullParameter(navigator, "navigator");

        this.cartUpdateUseCase = cartUpdateUseCase;
        this.context = context;
        this.dialogHelper = dialogHelper;
        this.flowConfiguration = flowConfiguration;
        this.navigator = navigator;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        // The field is not cleared after disposing, but disposing an RxJava disposable a second
        // time has no effect.
        Disposable d = this.disposable;
        if (d != null) {
            d.dispose();
        }
    }

    public final void navigateToLocation(Location location) {
        PreferenceStore settings = this.flowConfiguration.settings;
        Objects.requireNonNull(FlowConfiguration.Keys.INSTANCE);

        // The legacy map flow navigates straight to the location menu.
        if (Intrinsics.areEqual(settings.getString(FlowConfiguration.Keys.MAP_FLOW), "legacy")) {
            this.navigator.navigate(new LocationMenuDirections(location), null);
            return;
        }

        // Cancels any chain still running from an earlier selection, so only the latest location's
        // chain can reach its consumer.
        Disposable current = this.disposable;
        if (current != null) {
            current.dispose();
        }

        // The first pass asks the cart use case to set the fulfillment type to pickup.
        Observable<CartUpdateUseCase.Params> request =
                Observable.just(
                        new CartUpdateUseCase.Params.Fulfillment(OrderConveyance.FulfillmentType.PICKUP));
        CartUpdateUseCase cartUpdateUseCase = this.cartUpdateUseCase;
        if (cartUpdateUseCase == null) {
            throw null;
        }
        Observable<CartUpdateUseCase.Params> mapped = request.flatMap(cartUpdateUseCase::execute).map(new CartUpdateMapper<>(this, location));
        // CartUpdateConsumer gets the final result along with the location. Keeping the
        // subscription lets onDestroy or the next selection cancel it.
        this.disposable = mapped.flatMap(cartUpdateUseCase::execute).subscribe(new CartUpdateConsumer<>(this, location));
    }

    @Override
    public void selectLocation(Location location, boolean shouldClearCart) {
        Intrinsics.checkNotNullParameter(location, "location");

        // When the cart has to be cleared, moving to the location waits for the user to confirm.
        // Dismissing the dialog leaves both the cart and the current screen unchanged.
        if (shouldClearCart) {
            final class NavigateToLocationAction extends Lambda<Unit> implements Function0<Unit> {

                NavigateToLocationAction() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    SdkMapMenuNavigation.this.navigateToLocation(location);
                    return Unit.INSTANCE;
                }

            }

            NavigateToLocationAction navigateAction = new NavigateToLocationAction();
            if (dialogHelper == null) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(navigateAction, "navigate");
            // The dialog is built from the context stored in this class, not from the helper.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(Strings.levelup_map_clear_cart_title);
            builder.setMessage(Strings.levelup_map_clear_cart_location_message);
            // A null listener means the negative button only dismisses the dialog.
            builder.setNegativeButton(Strings.levelup_map_clear_cart_negative_button_text, null);
            // The listener wraps the lambda, so confirming calls navigateToLocation with the
            // location captured from selectLocation.
            builder.setPositiveButton(
                    Strings.levelup_map_clear_cart_positive_button_text,
                    new ClearCartPositiveListener(navigateAction));
            builder.create().show();
        } else {
            navigateToLocation(location);
        }
    }

}
