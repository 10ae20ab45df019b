/*
 * Runs an order-ahead session inside one activity: the user picks pickup or delivery, a pickup
 * location or delivery address, browses menu fragments and then moves on to review and payment
 * screens. Network work goes through LevelUpWorkerFragment with the Parcelable callback classes
 * below, which reach the activity only through the FragmentActivity argument they are given.
 * Persistent cart and order settings live in OrderAheadStores, while fields hold the in-memory
 * configuration, pickupLocation, deliveryAddress, cartItems, menu and suggestedOrders. onStart
 * reads the configuration and either jumps to the payment screen or starts the loaders. After a
 * location is applied, suggested orders are requested, and showMainContent builds the screen only
 * once both menu and suggestedOrders are set, so whichever response arrives second triggers
 * display.
 */
package com.meldelia.levelup.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.OrderItem;
import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.core.model.UserAddressList;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.core.model.factory.json.UserAddressJsonFactory;
import com.meldelia.levelup.core.model.factory.json.orderahead.MenuJsonFactory;
import com.meldelia.levelup.core.model.factory.json.orderahead.SuggestedOrderJsonFactory;
import com.meldelia.levelup.core.model.orderahead.Menu;
import com.meldelia.levelup.core.model.orderahead.MenuCategory;
import com.meldelia.levelup.core.model.orderahead.MenuCategoryGroup;
import com.meldelia.levelup.core.model.orderahead.MenuItem;
import com.meldelia.levelup.core.model.orderahead.Order;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;
import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;
import com.meldelia.levelup.core.model.orderahead.OrderConveyance;
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder;
import com.meldelia.levelup.core.model.orderahead.SuggestedOrderList;
import com.meldelia.levelup.core.model.orderahead.ViewableOrder;
import com.meldelia.levelup.ui.callback.AbstractErrorHandlingCallback;
import com.meldelia.levelup.ui.callback.AbstractLocationListRefreshCallback;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;
import com.meldelia.levelup.ui.callback.UserAddressListRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractDeliveryAddressPickerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadLandingPageFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractOrderAheadMenuItemDetailFragment;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractPickupLocationPickerFragment;
import com.meldelia.levelup.ui.fragment.orderahead.OrderAheadReviewOrderFragment;
import com.meldelia.levelup.ui.screen.editdeliveryaddress.EditDeliveryAddressActivity;
import com.meldelia.levelup.ui.screen.menuitem.view.MenuItemActivity;
import com.meldelia.levelup.ui.screen.revieworder.ReviewOrderActivity;
import com.meldelia.levelup.ui.screens.menulist.MenuListFragment;
import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;

import levelup.mobile.sdk.core.ScreenUtils;
import lib.client.sdk.core.net.AbstractRequest;
import lib.client.sdk.core.net.ResponseStatus;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import levelup.mobile.sdk.data.model.DataResult;
import levelup.mobile.sdk.data.source.OrderAheadSource;
import levelup.mobile.sdk.data.source.RepositoryFactory;
import levelup.mobile.sdk.domain.orderahead.CancelableCall;
import levelup.mobile.sdk.domain.orderahead.ExecutableCall;
import e.a.a.m.a.LocationResult;
import levelup.mobile.sdk.domain.orderahead.OrderAheadRepository;
import levelup.mobile.sdk.domain.orderahead.dependency.container.OrderAheadDependencies;
import levelup.mobile.sdk.domain.orderahead.order.PlaceOrderSubscription;
import levelup.mobile.sdk.navigation.destination.AnalyticsEvent;
import levelup.mobile.sdk.navigation.destination.LocationMapEvent;
import com.app.sdk.scheduler.SchedulerProvider;
import com.app.sdk.scheduler.DefaultSchedulerProvider;
import levelup.mobile.sdk.store.CartStore;
import levelup.mobile.sdk.store.OrderAheadState;
import levelup.mobile.sdk.store.OrderSettings;
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;
import levelup.mobile.sdk.ui.R;
import app.client.sdk.ui.activity.BaseActivity;
import levelup.mobile.sdk.ui.base.MostRecentAddressComparator;
import com.app.core.ui.adapter.MenuAdapter;
import levelup.mobile.sdk.ui.loader.CartItemsLoader;
import com.meldelia.levelup.ui.loader.callback.ConstantsLoaderCallbacks;
import levelup.mobile.sdk.ui.loader.callback.ConfigurationChangeListener;
import levelup.mobile.sdk.ui.menulist.adapter.row.model.CategoryRow;
import levelup.mobile.sdk.ui.menulist.adapter.row.model.MenuItemRow;
import levelup.mobile.sdk.ui.orderahead.navigation.OrderAheadNavigator;
import app.client.sdk.ui.orderahead.presenter.OrderPlacedCallback;
import app.client.sdk.ui.orderahead.presenter.OrderAheadLaunchSource;
import app.client.sdk.ui.orderahead.presenter.ReviewOrderPresenter;
import levelup.mobile.sdk.ui.util.ItemDisplayFactory;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.client.sdk.ui.util.RequestCode;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Order Ahead activity: picks a pickup location or delivery address, shows the menu and
 * leads to the review order screen.
 */
@Deprecated
public class OrderAheadActivity extends BaseActivity
        implements OrderAheadNavigator {

    /**
     * Extra that contains an {@link OrderAheadCartItem} to load.
     */
    public static final String CART_ITEM_EXTRA =
            FragmentKeyUtils.getExtraKey(OrderAheadActivity.class, "cartItem");

    /**
     * Whether this extra is present matters as much as its value: onCreate starts with
     * isFirstRedirect false when it is there, and ClearCartDialogFragment finishes the activity on
     * dismissal while it is still on the intent. A map pick removes it, and putNewPickupLocation
     * adds it only for locations that have a pickup menu URL.
     */
    public static final String NEW_PICKUP_LOCATION_EXTRA =
            FragmentKeyUtils.getExtraKey(OrderAheadActivity.class, "newPickupLocation");

    /**
     * Extra that contains an error message to show on the review order page.
     */
    public static final String REVIEW_ORDER_ERROR_MESSAGE_EXTRA =
            FragmentKeyUtils.getExtraKey(OrderAheadActivity.class, "reviewOrderErrorMessage");

    /**
     * Read with a default of false; when true, onCreate titles the screen for review order, and
     * showMainContent opens the review order screen with the message from getErrorMessage once
     * content is ready.
     */
    public static final String REVIEW_ORDER_HAS_ERROR_EXTRA =
            FragmentKeyUtils.getExtraKey(OrderAheadActivity.class, "reviewOrderHasError");

    /**
     * Holds a Serializable FulfillmentType; any value other than UNKNOWN makes onCreate reset the
     * stored cart settings for that type, but only on a fresh start, not on recreation from saved
     * state.
     */
    public static final String FORCED_FULFILLMENT_TYPE_EXTRA =
            FragmentKeyUtils.getExtraKey(OrderAheadActivity.class, "forcedFulfillmentType");

    /**
     * A RESULT_FIRST_USER result for this request, carrying CART_ITEM_EXTRA, reopens that cart
     * item in the item detail screen. The request codes and loader IDs here all take their values
     * from LoaderIdProvider.nextId when the class is initialized.
     */
    public static final int REQUEST_REVIEW_ORDER = LoaderIdProvider.nextId();

    /**
     * Request code for adding a credit card.
     */
    public static final int REQUEST_ADD_CARD = LoaderIdProvider.nextId();

    /**
     * Request code for adding a delivery address.
     */
    public static final int REQUEST_ADD_DELIVERY_ADDRESS = LoaderIdProvider.nextId();

    /**
     * Request code for editing a delivery address.
     */
    public static final int REQUEST_EDIT_DELIVERY_ADDRESS = LoaderIdProvider.nextId();

    /**
     * TimeUnit converts one day to 86,400,000 milliseconds.
     */
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);

    /**
     * Loader ID for loading the app constants.
     */
    public static final int LOADER_APP_CONSTANTS = LoaderIdProvider.nextId();

    /**
     * Loader ID for loading the {@link OrderAheadCartItem} list.
     */
    public static final int LOADER_CART_ITEMS = LoaderIdProvider.nextId();

    /**
     * Loader ID for loading the cart's location.
     */
    public static final int LOADER_CART_LOCATION = LoaderIdProvider.nextId();
    /**
     * onSaveInstanceState writes configuration under this key, and onCreate reads it back when the
     * activity is recreated.
     */
    public static final String CONFIGURATION_KEY =
            FragmentKeyUtils.getStateKey(OrderAheadActivity.class, "mConfiguration");
    /**
     * Together with CONFIGURATION_KEY, this is the only activity state written to the
     * saved-instance Bundle.
     */
    public static final String SELECTED_LOCATION_STATE_KEY =
            FragmentKeyUtils.getStateKey(OrderAheadActivity.class, "mSelectedLocation");

    /**
     * Subscriptions for this activity.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The order ahead configuration to use for this session.
     */
    @Nullable
    public OrderAheadConfiguration configuration;

    /**
     * For pickup this comes from selectLocation, applyLocation or the map. For delivery,
     * DeliveryLocationRefreshCallback applies the location that serves the address, and
     * getDeliveryMinimum reads its minimum from here.
     */
    @Nullable
    public Location pickupLocation;

    /**
     * Null makes getAddressText return the "add an address" prompt. Set by applyDeliveryAddress;
     * cleared by onDeliveryAddressSelected(null) and resetCartForFulfillment.
     */
    @Nullable
    public UserAddress deliveryAddress;

    /**
     * CartItemLoaderCallbacks replaces this list as a whole. Its emptiness decides whether the
     * clear-cart and recreate-order dialogs appear; it starts empty, so changes made before the
     * loader delivers go through without asking.
     */
    public List<OrderAheadCartItem> cartItems = new ArrayList<>();

    /**
     * Created lazily in onStart, so a repository assigned before onStart is kept.
     */
    public OrderAheadRepository repository;

    /**
     * Null until a menu response is handled. Besides gating showMainContent, a null menu lets
     * device location updates and errors restart the location search; reloadMenu and
     * selectLocation set it back to null so a stale menu is not shown.
     */
    @Nullable
    public Menu menu;

    /**
     * Null means not loaded yet; an empty list still counts as loaded for showMainContent. Written
     * by filterSuggestedOrders.
     */
    @Nullable
    public List<SuggestedOrder> suggestedOrders;

    /**
     * Unsubscribed before each resetLocations request and in onStop.
     */
    public Subscription locationSubscription;

    /**
     * Supplies the main scheduler for the configuration observable, and the background and main
     * schedulers for storing a loaded menu.
     */
    public SchedulerProvider schedulers = DefaultSchedulerProvider.INSTANCE;

    /**
     * Read from a resource in onCreate; together with isFirstRedirect it makes showMenu open the
     * fulfillment picker the first time the menu is shown.
     */
    public boolean forcePickLocation;
    /**
     * Starts true. onCreate sets it false when NEW_PICKUP_LOCATION_EXTRA is present, showMenu's
     * redirect clears it, and selectFulfillmentType sets it true again.
     */
    public boolean isFirstRedirect = true;
    /**
     * Set after the applied delivery address is edited; the next showLandingPage for a delivery
     * order, or the next showMenu, reopens the fulfillment picker and clears it.
     */
    public boolean pendingDeliveryPicker;
    /**
     * An extra gate in showMainContent alongside menu and suggestedOrders.
     */
    public boolean readyToDisplay = true;
    /**
     * The pending write of a loaded menu to OrderAheadSource. Each menu response replaces it after
     * unsubscribing the old one, and onStop unsubscribes it.
     */
    public Subscription menuSubscription;

    /**
     * Choose a default location given a location list. May be null.
     *
     * @param activity the activity.
     * @param list the list of locations to choose from.
     */
    @Nullable
    public static Location chooseDefaultLocation(final OrderAheadActivity activity,
                                                 @Nullable LocationList list) {
        // Null and empty lists both give null, which selectLocationOrShowError turns into the "no
        // pickup locations found" message.
        if (list == null || list.isEmpty()) {
            return null;
        }
        // getSystemService may return null; the null check below then treats GPS as disabled.
        final LocationManager locationManager =
                (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // With GPS enabled, the first location of the list is taken.
        final boolean gpsEnabled = locationManager != null
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS on, element 0 is taken without checking its pickup menu URL; selectLocation
        // then handles a location that has no menu.
        if (gpsEnabled) {
            return list.get(0);
        }

        // Keep the current pickup location. Otherwise, pick a location with a pickup menu url.
        Location selected = activity.pickupLocation;
        // With GPS off, an already selected pickup location wins, even if it is not in the new
        // list.
        if (selected != null) {
            return selected;
        }

        // Otherwise the first location with a pickup menu URL is used. Example: GPS off, no
        // current location, list [A without URL, B with URL, C with URL] gives B. If no location
        // has a URL, the result is null.
        for (final Location location : list) {
            if (location.getPickupMenuUrl() != null) {
                selected = location;
                break;
            }
        }

        return selected;
    }

    /**
     * Routes a location from CartLocationRefreshCallback through selectLocation, so the same cart
     * and menu checks apply.
     */
    public static void selectCartLocation(final OrderAheadActivity activity,
                                          @NonNull final Location cartLocation) {
        activity.selectLocation(cartLocation);
    }

    /**
     * Deletes one cart item and stamps lastUpdated with the current epoch milliseconds. It runs
     * inside the state transaction opened by onRemoveFromCart, so both writes commit together. The
     * transaction parameter only matches the lambda shape, and Unit.INSTANCE is the result that
     * lambda must return.
     */
    public static Unit resetCartItemAndStamp(final OrderAheadState state, final long cartItemId,
                                             final TransactionWithoutReturn transaction) {
        final long now = new Date().getTime();
        state.cart().delete(cartItemId);
        state.orderSettings().setLastUpdated(now);

        return Unit.INSTANCE;
    }

    /**
     * Passes the result through, unless the location permission was denied.
     */
    public static LocationResult checkLocationPermission(final LocationResult result) {
        // NotFound is treated as a denied permission. java.lang.Error is not an Exception, so a
        // catch (Exception) around the caller will not intercept it; any other result passes
        // through unchanged.
        if (result instanceof LocationResult.NotFound) {
            throw new Error("Permission denied");
        }
        return result;
    }

    /**
     * Adds the location as the new pickup location extra if it has a pickup menu.
     */
    public static void putNewPickupLocation(final Intent intent, final Location location) {
        // A location without a pickup menu URL leaves the intent unchanged, so the launched
        // activity behaves as if no new location was given.
        if (location.getPickupMenuUrl() != null) {
            intent.putExtra(NEW_PICKUP_LOCATION_EXTRA, location);
        }
    }

    /**
     * Chooses between asking to clear the cart, showing the no-menu message, or applying the
     * location. The first comparison uses pickup menu URLs only, while the later checks use
     * getMenuUrl for the current fulfillment type.
     */
    public final void selectLocation(@NonNull final Location location) {
        // if the selected pickup location is the same as the new location, then
        // don't have the user clear the cart, just continue
        final String menuUrl = pickupLocation == null ? null : pickupLocation.getPickupMenuUrl();
        final String newMenuUrl = location.getPickupMenuUrl();
        final boolean differentLocation;
        // No current pickup location, or one without a pickup URL, counts as a different location.
        if (menuUrl == null) {
            differentLocation = true;
        } else {
            differentLocation = !(menuUrl.equals(newMenuUrl));
        }

        // if we have selected pickup location and we have something currently
        // in the cart, then clear the cart
        if (pickupLocation != null && !cartItems.isEmpty() && differentLocation) {
            // Example: the current location has URL "a", the new one "b", and the cart holds two
            // items. The dialog receives the new location and nothing else changes until the user
            // confirms. The dialog is looked up by tag, so a second request while one is showing
            // is dropped.
            final ClearCartDialogFragment clearCartDialogFragment = new ClearCartDialogFragment();
            final Bundle args = new Bundle();
            clearCartDialogFragment.putPickupLocationArgs(args, location);
            showClearCartDialog(clearCartDialogFragment);
            return;
        }

        // if the new location does not have a menu url, update the fragment
        // with the street address of the new location and don't show a menu
        final String selectedMenuUrl = getMenuUrl(location);
        // Null covers both a location without a URL for this fulfillment type and a configuration
        // that is neither pickup nor delivery. The location is remembered but not applied: order
        // settings keep their old values and no suggested orders are requested.
        if (null == selectedMenuUrl) {
            pickupLocation = location;
            showLandingOrMenu(getString(R.string.levelup_order_ahead_menu_missing));
            return;
        }

        // the menu url of the new location is different from the configured one
        if (menu != null
                && !selectedMenuUrl.equals(configuration.getMenuUrl())) {
            // if the menu has changed don't allow the user to view the old menu of a new pickup
            // location
            menu = null;
            // Reached only when a menu was loaded and the new URL differs from the
            // configuration's, so configuration must be non-null. Since the dialog above already
            // returned for a different location with items, a non-empty cart here means there was
            // no previous pickup location or it had the same pickup URL. Multi-merchant builds
            // switch and clear the cart without asking.
            if (getResources()
                    .getBoolean(R.bool.levelup_is_multi_merchant_whitelabel)) {
                // update the locations, then clear the cart
                applyLocation(location);
                if (!cartItems.isEmpty()) {
                    clearCart();
                }
            } else {
                // ask before clearing the cart of the old order items
                if (cartItems.isEmpty()) {
                    // With an empty cart there is nothing to lose, so the location is applied
                    // directly.
                    applyLocation(location);
                } else {
                    // With a non-empty cart, the same confirmation as above is shown; on
                    // confirmation, ClearCartDialogFragment applies the location and clears the
                    // cart.
                    final ClearCartDialogFragment clearCartDialogFragment =
                            new ClearCartDialogFragment();
                    final Bundle args = new Bundle();
                    clearCartDialogFragment.putPickupLocationArgs(args, location);
                    showClearCartDialog(clearCartDialogFragment);
                }
            }
            // Both branches set menu to null first, so showMainContent waits for a fresh menu.
            return;
        }

        // everything checks out, update the cart and load the menu
        applyLocation(location);
    }

    /**
     * Stores the given location as the current location and loads its suggested orders.
     *
     * @param location the location to apply.
     */
    public final void applyLocation(@NonNull final Location location) {
        // pickupLocation is set before the store writes, so getMenuUrl and later callbacks see the
        // new location.
        pickupLocation = location;

        // Copy data from location into store
        final boolean acceptsTipsOnDelivery = location.acceptsTipsOnDelivery();
        final boolean acceptsTipsOnPickup = location.acceptsTipsOnPickup();
        final OrderSettings orderSettings = OrderAheadStores.getInstance().orderSettings();
        // Both tip flags are written in one OrderSettings transaction, so neither is observed
        // updated without the other.
        orderSettings.transaction(false, transaction -> {
            orderSettings.setAcceptsTipsOnDelivery(acceptsTipsOnDelivery);
            orderSettings.setAcceptsTipsOnPickup(acceptsTipsOnPickup);
            return Unit.INSTANCE;
        });

        final Long locationId = location.getId();
        // The cart location ID is always written. The pickup location ID is written only for
        // pickup orders, so for delivery it keeps its previous value. configuration must be
        // non-null.
        OrderAheadStores.getInstance().orderSettings().setCartLocationId(locationId);
        if (configuration.isPickupOrder()) {
            final Long pickupLocationId = location.getId();
            OrderAheadStores.getInstance().orderSettings().setPickupLocationId(pickupLocationId);
        }
        // May store null when the location has no menu URL for the current fulfillment type.
        OrderAheadStores.getInstance().orderSettings().setMenuUrl(getMenuUrl(location));

        // Only suggested orders are requested here; the spinner stays up until showMainContent
        // finds both a menu and suggestions.
        loadSuggestedOrders(location);

        // show the progress while the suggested orders load
        showProgress(false);
    }

    /**
     * Null comes from chooseDefaultLocation when no location qualifies, or from a map result
     * without a location.
     */
    public void selectLocationOrShowError(@Nullable Location location) {
        if (location != null) {
            selectLocation(location);
        } else {
            // Updating pickup location message if not found.
            showLandingOrMenu(getString(R.string.levelup_order_ahead_no_pickup_locations_found));
        }
    }

    public final void filterSuggestedOrders(@Nullable List<SuggestedOrder> suggestedOrders) {
        // Without a menu there is nothing to compare against, so the list is kept unfiltered;
        // setMenu and OrderAheadMenuRefreshCallback call this again once the menu arrives.
        if (suggestedOrders == null || menu == null) {
            this.suggestedOrders = suggestedOrders;
        } else {
            // keep only the suggested orders whose items are all in the menu for this location
            List<MenuCategory> categories = menu.getCategories();
            // Collects every item ID across all categories, hidden items included.
            Set<Long> allMenuItems = new HashSet<>();
            for (MenuCategory category : categories) {
                for (MenuItem item : category.getItems()) {
                    allMenuItems.add(item.getId());
                }
            }
            ArrayList<SuggestedOrder> filteredOrders = new ArrayList<>();
            // Example: with menu IDs {1, 2, 3}, an order with items [1, 3] is kept and one with
            // [2, 4] is dropped. An order with no items is kept, because containsAll of an empty
            // list is true.
            for (SuggestedOrder suggestedOrder : suggestedOrders) {
                ArrayList<Long> orderItemList = new ArrayList<>();
                for (OrderItem orderItem : suggestedOrder.getSuggestedOrderItems()) {
                    orderItemList.add(Long.valueOf(orderItem.getId()));
                }
                if (allMenuItems.containsAll(orderItemList)) {
                    filteredOrders.add(suggestedOrder);
                }
            }

            // In this branch a new list is stored, separate from the caller's list.
            this.suggestedOrders = filteredOrders;
        }
    }

    /**
     * Show the clear cart dialog if one is not already present.
     *
     * @param clearCartDialogFragment the fragment to show if one is not already present.
     */
    public void showClearCartDialog(@NonNull ClearCartDialogFragment clearCartDialogFragment) {
        // show the dialog if one is not already present
        if (getSupportFragmentManager()
                .findFragmentByTag(ClearCartDialogFragment.class.getName()) == null) {
            // commitAllowingStateLoss lets this run after onSaveInstanceState, for example from a
            // network callback; a dialog added then may be lost if the activity is recreated.
            getSupportFragmentManager() //
                    .beginTransaction() //
                    .add(clearCartDialogFragment, ClearCartDialogFragment.class.getName()) //
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Shows the landing page, unless there is no address text or the pickup location picker
     * is shown.
     */
    public void showLandingPage(@Nullable CharSequence landingPageErrorMessage) {
        // The landing page is skipped while the pickup location picker is on screen, so it does
        // not replace the picker.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment pickerFragment =
                fragmentManager.findFragmentByTag(AbstractPickupLocationPickerFragment.class.getName());
        // For pickup orders the address text is null until a pickup location exists; for delivery
        // it is the address or the "add an address" prompt. An early return leaves the progress
        // view as it is.
        if (TextUtils.isEmpty(getAddressText()) || pickerFragment != null) {
            return;
        }

        final AbstractOrderAheadLandingPageFragment fragment = new OrderAheadLandingPageFragmentImpl();
        // configuration must be non-null; suggestedOrders and the error message may be null.
        fragment.putLandingPageArguments(
                new Bundle(),
                configuration.getFulfillmentType(),
                getAddressText(),
                suggestedOrders,
                landingPageErrorMessage,
                getDeliveryMinimum()
        );
        // replace without addToBackStack makes the landing page the base of the content container
        // rather than a Back step.
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.levelup_activity_content, fragment,
                AbstractOrderAheadLandingPageFragment.class.getName());
        fragmentTransaction.commit();
        // The pending picker is consumed here only for delivery orders; for pickup the flag stays
        // set until showMenu clears it.
        if (pendingDeliveryPicker && configuration.isDeliveryOrder()) {
            showFulfillmentPicker();
            pendingDeliveryPicker = false;
        }
        // hide progress bar here, because landing page will be visible
        showProgress(true);
    }

    /**
     * Opens the fulfillment picker depending on fulfillment type.
     */
    public void showFulfillmentPicker() {
        // Pickup uses the map screen when the map picker resource is true, with its result
        // arriving in onActivityResult under LOCATIONS_MAP; otherwise the list picker fragment
        // slides up on the back stack.
        if (configuration.isPickupOrder()) {
            if (getResources()
                    .getBoolean(R.bool.levelup_is_order_ahead_map_location_picker_enabled)) {
                final LocationMapEvent event = new LocationMapEvent(AnalyticsEvent.OnMenuSelected);
                FragmentKeyUtils.getNavigator(this).startForResult(event, RequestCode.LOCATIONS_MAP.code);
            } else {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                final Fragment fragment = new OrderAheadPickupLocationPickerFragmentImpl();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.setCustomAnimations(
                        R.anim.levelup_window_slide_up,
                        R.anim.levelup_window_slide_down
                );
                fragmentTransaction.replace(R.id.levelup_activity_content, fragment,
                        AbstractPickupLocationPickerFragment.class.getName());
                fragmentTransaction.commit();
            }
        } else if (configuration.isDeliveryOrder()) {
            // With a stored delivery address ID, delivery opens the address picker, passing the
            // current address ID (0 when there is none) and whether the cart is empty. Without
            // one, it goes straight to the add-address screen. A configuration that is neither
            // pickup nor delivery does nothing.
            if (configuration.getDeliveryAddressId() != null) {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                final OrderAheadDeliveryAddressPickerFragmentImpl fragment =
                        new OrderAheadDeliveryAddressPickerFragmentImpl();
                final Bundle arguments = new Bundle();
                fragment.putDeliveryArgs(arguments,
                        deliveryAddress != null ? deliveryAddress.getId() : 0L, cartItems.isEmpty());
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.setCustomAnimations(
                        R.anim.levelup_window_slide_up,
                        R.anim.levelup_window_slide_down
                );
                fragmentTransaction.replace(R.id.levelup_activity_content, fragment,
                        AbstractDeliveryAddressPickerFragment.class.getName());
                // Allows state loss, since this also runs from activity results and network
                // callbacks.
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                addDeliveryAddress();
            }
        }
    }

    /**
     * Displays the menu fragment given the current menu.
     *
     * @param addToBackStack whether to add the menu fragment to the back stack.
     */
    public void showMenu(List<MenuCategory> menuCategories,
                         List<SuggestedOrder> suggestedOrders, CharSequence menuErrorMessage,
                         boolean addToBackStack) {
        // menuCategories and suggestedOrders may be null, as showLandingOrMenu passes them; the
        // fragment then receives only the error message.
        final AbstractOrderAheadMenuFragment fragment = new OrderAheadMenuFragmentImpl();
        fragment.populateArguments(new Bundle(),
                getText(R.string.levelup_title_order_ahead), menuErrorMessage,
                configuration.getFulfillmentType(), getAddressText(), menuCategories,
                suggestedOrders, getDeliveryMinimum());
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The landing page passes true so Back returns to it; the initial menu passes false.
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.replace(R.id.levelup_activity_content, fragment,
                AbstractOrderAheadMenuFragment.class.getName());
        fragmentTransaction.commit();
        // Example: with forcePickLocation true, the first showMenu opens the picker and clears
        // isFirstRedirect, so later menu refreshes do not reopen it. pendingDeliveryPicker forces
        // the picker regardless. Both flags are cleared before the picker opens.
        if ((forcePickLocation && isFirstRedirect) || pendingDeliveryPicker) {
            isFirstRedirect = false;
            pendingDeliveryPicker = false;

            if (configuration.isDeliveryOrder() || configuration.isPickupOrder()) {
                showFulfillmentPicker();
            }
        }

        // after the menu is shown, hide the progress
        showProgress(true);
    }

    /**
     * A null categoryGroupId leaves GROUP_ID_ARG out of the arguments, which
     * MenuListCategoryFragment reads as 0 and treats as the top level; otherwise only that group's
     * categories are listed.
     */
    public void showMenuCategory(@NonNull String title, @Nullable Long categoryGroupId) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        MenuListCategoryFragment fragment = new MenuListCategoryFragment();
        fragment.putCategoryArgs(
                new Bundle(),
                title,
                categoryGroupId,
                getDeliveryMinimum()
        );

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Four animations: enter and exit for the forward move, then pop-enter and pop-exit for
        // Back.
        fragmentTransaction.setCustomAnimations(
                R.anim.levelup_enter_from_right,
                R.anim.levelup_exit_to_left,
                R.anim.levelup_enter_from_left,
                R.anim.levelup_exit_to_right
        );
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.replace(R.id.levelup_activity_content, fragment,
                MenuListCategoryFragment.class.getName());
        fragmentTransaction.commit();
        showProgress(true);
    }

    public void showMainContent() {
        // The item to reopen comes from the launching intent and may be null.
        OrderAheadCartItem reopenCartItem = getIntent().getParcelableExtra(CART_ITEM_EXTRA);

        // Called from both the menu and suggested order callbacks; only the later of the two
        // passes this check, so the screen is built when the second response arrives. An empty
        // suggestedOrders list still passes.
        if (readyToDisplay && menu != null && suggestedOrders != null) {

            if (getResources().getBoolean(R.bool.levelup_is_order_ahead_landing_page_enabled)) {
                showLandingPage(null);
            } else {
                showMenu(menu.getCategories(), suggestedOrders, null, false);
            }

            // A review order error from the launch intent takes precedence over reopening a cart
            // item.
            if (getIntent().getBooleanExtra(REVIEW_ORDER_HAS_ERROR_EXTRA, false)) {
                String errorMessage = getErrorMessage();

                // The activity variant passes the message on the intent; the fragment variant sets
                // it on the fragment before it is shown.
                if (getResources().getBoolean(R.bool.levelup_enable_review_order_activity)) {
                    final String activityErrorMessage = getErrorMessage();
                    final Intent intent = FragmentKeyUtils.createIntent(this,
                            getString(R.string.levelup_activity_review_order));
                    if (activityErrorMessage != null) {
                        ReviewOrderActivity.putErrorMessage(intent, activityErrorMessage);
                    }
                    startActivityForResult(intent, REQUEST_REVIEW_ORDER);
                } else {
                    final OrderAheadReviewOrderFragment fragment = new OrderAheadReviewOrderFragment();
                    fragment.showInlineError(errorMessage);
                    showReviewOrderFragment(fragment);
                }

            } else if (reopenCartItem != null) {
                // onItemSelected ignores the call while menu is null, but menu is non-null in this
                // branch.
                onItemSelected(reopenCartItem);
            }
        }
    }

    /**
     * Show the landing fragment or menu
     */
    public void showLandingOrMenu(@Nullable CharSequence menuErrorMessage) {
        // Same resource switch as showMainContent; the menu branch gets no categories or
        // suggestions, only the message.
        if (getResources().getBoolean(
                R.bool.levelup_is_order_ahead_landing_page_enabled)) {
            showLandingPage(menuErrorMessage);
        } else {
            showMenu(null, null, menuErrorMessage, false);
        }
    }

    public void showReviewOrder() {
        // Results come back as REQUEST_REVIEW_ORDER, including the RESULT_FIRST_USER case that
        // reopens a cart item.
        if (getResources().getBoolean(R.bool.levelup_enable_review_order_activity)) {
            startActivityForResult(FragmentKeyUtils.createIntent(this,
                    getString(R.string.levelup_activity_review_order)), REQUEST_REVIEW_ORDER);
        } else {
            showReviewOrderFragment(new OrderAheadReviewOrderFragment());
        }
    }

    /**
     * Constants load first; the cart item loader and the configuration change detector start only
     * once they arrive. restartLoader makes the cart loader start fresh on each constants
     * delivery, while initLoader reuses an existing loader across onStart calls.
     */
    public final void initLoaders() {
        LoaderManager.getInstance(this).initLoader(LOADER_APP_CONSTANTS, null,
                new ConstantsLoaderCallbacks(this) {
                    @Override
                    public void onConstantsLoaded(final AppConstants constants) {
                        LoaderManager.getInstance(OrderAheadActivity.this)
                                .restartLoader(LOADER_CART_ITEMS, null, new CartItemLoaderCallbacks());
                        LoaderManager.getInstance(OrderAheadActivity.this)
                                .initLoader(LOADER_CART_LOCATION, null, new ConfigurationChangeDetector());
                    }
                });
    }

    /**
     * Use the given fragment to show the review order screen.
     *
     * @param fragment a pre-constructed fragment
     */
    public void showReviewOrderFragment(OrderAheadReviewOrderFragment fragment) {
        // Adds a Back step with the standard fragment-open transition. The tag lets
        // onActivityResult find this fragment again for inline errors and card retries.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.levelup_activity_content, fragment,
                OrderAheadReviewOrderFragment.class.getName());
        fragmentTransaction.commit();
    }

    /**
     * Confirm we actually want to recreate the order by showing a dialog when the cart is
     * not empty.
     */
    public void confirmRecreateOrder(@NonNull final SuggestedOrder suggestedOrder) {
        // An empty cart is overwritten without asking.
        if (cartItems.isEmpty()) {
            copyOrderToCart(suggestedOrder);
        } else {
            // Only one recreate dialog exists per tag, so a second tap while it is showing is
            // ignored.
            if (getSupportFragmentManager().findFragmentByTag(
                    RecreateOrderDialogFragment.class.getName()) == null) {
                final RecreateOrderDialogFragment dialogFragment = new RecreateOrderDialogFragment();
                final Bundle args = new Bundle();
                dialogFragment.putSuggestedOrderArgs(args, suggestedOrder);

                getSupportFragmentManager().beginTransaction()
                        .add(dialogFragment, RecreateOrderDialogFragment.class.getName())
                        .commit();
            }
        }
    }

    public void selectFulfillmentType(OrderConveyance.FulfillmentType fulfillmentType) {
        // Resetting isFirstRedirect lets showMenu force the picker again after the fulfillment
        // type changes.
        isFirstRedirect = true;
        // With items in the cart, the change waits for the clear-cart dialog, which calls
        // resetCartForFulfillment and then clearCart.
        if (!cartItems.isEmpty()) {
            final ClearCartDialogFragment clearCartDialogFragment = new ClearCartDialogFragment();
            final Bundle args = new Bundle();
            clearCartDialogFragment.putFulfillmentTypeArgs(args, fulfillmentType);
            showClearCartDialog(clearCartDialogFragment);
        } else {
            resetCartForFulfillment(fulfillmentType);
        }
    }

    /**
     * Resolve an image URL with the size parameters used for display here.
     *
     * @param url the URL to resolve
     * @return the resolved URL or an empty {@link String} if an error occurred.
     */
    @NonNull
    public String resolveImageUrl(@Nullable String url) {
        // Null gives "" directly. Otherwise the URL gains the query parameters density, width=320,
        // height=180 and aspect_ratio=original, and ApiRequest.getUrl builds the final URL; an
        // ApiException also gives "".
        if (url != null) {
            try {
                final ApiResponseHandler handler = new ApiResponseHandler();
                final Context applicationContext = getApplicationContext();
                final String density =
                        String.valueOf(FragmentKeyUtils.getDisplayDensity(applicationContext, 2.0F));
                final Uri.Builder builder = Uri.parse(url).buildUpon()
                        .appendQueryParameter("density", density)
                        .appendQueryParameter("width", "320")
                        .appendQueryParameter("height", "180")
                        .appendQueryParameter("aspect_ratio", "original");
                final ApiRequest request = new ApiRequest(applicationContext, HttpMethod.GET,
                        builder.build(), null, handler);

                return request.getUrl(this).toString();
            } catch (AbstractRequest.ApiException ignored) {
            }
        }
        return "";
    }

    public MonetaryValue getDeliveryMinimum() {
        // Only delivery orders with a resolved location have a minimum; pickup orders and
        // unresolved delivery orders get null, which the fragments accept as a nullable argument.
        if (configuration.isDeliveryOrder() && pickupLocation != null) {
            return pickupLocation.getDeliveryMinimumAmount();
        } else {
            return null;
        }
    }

    /**
     * Get the menu url appropriate for the current fulfillment type.
     *
     * @param location the location for which we want to get the menu url for the fulfillment
     * @return the menu url, or null if not found for a fulfillment
     */
    @Nullable
    public final String getMenuUrl(@NonNull final Location location) {
        // There is no fallback between types: a pickup order at a location that only has a
        // delivery URL gets null. Requires configuration to be set.
        if (configuration.isPickupOrder() && location.getPickupMenuUrl() != null) {
            return location.getPickupMenuUrl();
        } else if (configuration.isDeliveryOrder() && location.getDeliveryMenuUrl() != null) {
            return location.getDeliveryMenuUrl();
        } else {
            return null;
        }
    }

    /**
     * Gets the address of the currently selected location or delivery address.
     *
     * @return the address of the currently selected location or delivery address.
     */
    public CharSequence getAddressText() {
        // For delivery the nickname wins over the street address. For pickup it is the location's
        // street address, or null without a location, which makes showLandingPage return early.
        if (configuration.isDeliveryOrder()) {
            if (deliveryAddress != null) {
                if (deliveryAddress.getNickname() != null) {
                    return deliveryAddress.getNickname();
                } else {
                    return deliveryAddress.getStreetAddress();
                }
            } else {
                // No Delivery Address present.
                return getString(R.string.levelup_order_ahead_add_an_address);
            }
        } else if (pickupLocation != null) {
            return pickupLocation.getStreetAddress();
        } else {
            // No Pickup Location present.
            return null;
        }
    }

    public String getErrorMessage() {
        // The extra is used only when present; otherwise the generic error string is returned.
        if (getIntent().hasExtra(REVIEW_ORDER_ERROR_MESSAGE_EXTRA)) {
            return getIntent().getStringExtra(REVIEW_ORDER_ERROR_MESSAGE_EXTRA);
        } else {
            return getString(R.string.levelup_error_dialog_msg_generic);
        }
    }

    /**
     * The second argument, the stored result cast to Void, is ignored; only the menu is used.
     */
    public void onMenuReady(@NonNull final Menu menu, @Nullable final Void ignored) {
        setMenu(menu);
    }

    @Override
    public void startProcessOrder(final String phoneNumber) {
        // Launch source ORDER_AHEAD and the phone number travel as extras; a cancellation that
        // carries data returns to onActivityResult as PROCESS_ORDER with RESULT_CANCELED.
        final Intent intent = FragmentKeyUtils.createIntent(this, getString(R.string.levelup_activity_process_order));

        intent.putExtra(ProcessOrderActivity.EXTRA_LAUNCH_SOURCE,
                OrderAheadLaunchSource.ORDER_AHEAD);
        intent.putExtra(ProcessOrderActivity.EXTRA_PHONE_NUMBER, phoneNumber);

        startActivityForResult(intent, RequestCode.PROCESS_ORDER.code);
    }

    public void onDeviceLocationUpdate(@NonNull final LocationResult.Found locationUpdate) {
        // Acts only while no menu is loaded, so a location fix does not replace a menu the user is
        // browsing.
        if (menu == null) {
            resetLocations(locationUpdate.location);
        }
    }

    @Override
    public void startAddCardScreen() {
        // RESULT_OK for REQUEST_ADD_CARD places the order again on the shown review fragment.
        final Intent addCardIntent =
                FragmentKeyUtils.createIntent(this, getString(R.string.levelup_activity_add_card));

        // Handle the result in onActivityResult.
        startActivityForResult(addCardIntent, REQUEST_ADD_CARD);
    }

    public void onDeviceLocationError(@NonNull final Throwable throwable) {
        // Falls back to a location request without coordinates, again only while no menu is
        // loaded.
        if (menu == null) {
            resetLocations(null);
        }
    }

    @Override
    public void popBackStack() {
        // Immediate, so the fragment state is settled when this returns.
        getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void reloadMenu() {
        // Shows the spinner and drops the menu first; a configuration without a menu URL leaves
        // the spinner up.
        showProgress(false);
        menu = null;
        if (configuration != null && configuration.getMenuUrl() != null) {
            loadMenu(configuration.getMenuUrl());
        }
    }

    /**
     * Clear the list of banked items.
     */
    @Override
    public void clearCart() {
        // All resets run in one state transaction: items removed, lastUpdated set to null, tip
        // percent back to the resource default, and custom tip, requested time and the submitted
        // flag cleared. The cartItems field is not touched here.
        final OrderAheadState state = OrderAheadStores.getInstance();
        state.transaction(false, transaction -> {
            state.cart().clearItems();
            final OrderSettings orderSettings = state.orderSettings();
            orderSettings.setLastUpdated(null);
            orderSettings.setTipPercent(getResources().getInteger(R.integer.levelup_order_ahead_default_tip_percent));
            orderSettings.setCustomTipAmount(null);
            orderSettings.setRequestedTime(null);
            orderSettings.setOrderSubmitted(false);
            return Unit.INSTANCE;
        });
    }

    public void startPaymentScreen() {
        // Started from onStart when the configuration already has an order completion URL, after
        // which this activity finishes.
        final Intent intent = FragmentKeyUtils.createIntent(this, getString(R.string.levelup_activity_process_order));

        intent.putExtra(ProcessOrderActivity.EXTRA_LAUNCH_SOURCE, OrderAheadLaunchSource.PAY_SCREEN);

        startActivityForResult(intent, RequestCode.PROCESS_ORDER.code);
    }

    public void openMenuItem(final MenuItem menuItem) {
        // With the menu item activity enabled, only the item ID is passed; otherwise a detail
        // fragment gets the menu item with null as the cart item.
        if (getResources().getBoolean(R.bool.levelup_enable_menu_item_activity)) {
            long menuItemId = menuItem.getId();
            final Intent menuItemActivity = FragmentKeyUtils.createIntent(this, getString(R.string.levelup_activity_menu_item));
            MenuItemActivity.putMenuItemId(menuItemActivity, menuItemId);
            startActivity(menuItemActivity);
        } else {
            final AbstractOrderAheadMenuItemDetailFragment fragment =
                    new OrderAheadMenuItemDetailFragmentImpl();

            fragment.putItemArguments(new Bundle(), menuItem, null);

            final FragmentManager fragmentManager = getSupportFragmentManager();

            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.levelup_activity_content, fragment,
                    AbstractOrderAheadMenuItemDetailFragment.class.getName());

            fragmentTransaction.commit();
        }
    }

    public final void addDeliveryAddress() {
        // The result, RESULT_OK with EXTRA_USER_ADDRESS, returns as REQUEST_ADD_DELIVERY_ADDRESS
        // and goes to onDeliveryAddressSelected.
        final Intent addDeliveryAddressIntent =
                FragmentKeyUtils.createIntent(this, getString(R.string.levelup_activity_add_delivery_address));

        // Handle the result in onActivityResult.
        startActivityForResult(addDeliveryAddressIntent, REQUEST_ADD_DELIVERY_ADDRESS);
    }

    public static void addDeliveryAddressFromPicker(final OrderAheadActivity activity) {
        activity.addDeliveryAddress();
    }

    /**
     * Converts each suggested item and hands the list to a headless RecreateOrderFragment, which
     * writes the cart in an AsyncTask and then shows review order. The local cartItems shadows the
     * field, which is left unchanged.
     */
    public final void copyOrderToCart(final SuggestedOrder suggestedOrder) {

        final ArrayList<OrderAheadCartItem> cartItems = new ArrayList<>();

        for (OrderItem orderItem : suggestedOrder.getSuggestedOrderItems()) {
            cartItems.add(OrderAheadCartItem.fromSuggestedOrderItem(orderItem));
        }

        final RecreateOrderFragment fragment = new RecreateOrderFragment();

        fragment.putCartItemArgs(new Bundle(), cartItems);

        final FragmentManager fragmentManager = getSupportFragmentManager();

        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.add(fragment, RecreateOrderFragment.class.getName());

        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(
            final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without a data intent are ignored entirely, including cancellations without
        // extras.
        if (data == null) return;

        // A map pick, RESULT_OK with LOCATION_EXTRA, is handled first.
        final boolean locationSelected
                = requestCode == RequestCode.LOCATIONS_MAP.code && resultCode == RESULT_OK;

        if (locationSelected && data.hasExtra(LocationMapEvent.LOCATION_EXTRA)) {
            // the picked location replaces any location passed in the launching intent
            final Location location
                    = (Location) data.getParcelableExtra(LocationMapEvent.LOCATION_EXTRA);

            // The map choice replaces the launch location; removing the extra also stops a later
            // clear-cart dialog dismissal from finishing the activity.
            getIntent().removeExtra(NEW_PICKUP_LOCATION_EXTRA);

            selectLocationOrShowError(location);

            return;
        }
        // RESULT_FIRST_USER from review order carries a cart item, which is reopened in the item
        // detail screen.
        final boolean isCartItemResult = requestCode == REQUEST_REVIEW_ORDER &&
                resultCode == RESULT_FIRST_USER;
        if (isCartItemResult) {

            // Reopen the cart item returned by the review order screen.
            final OrderAheadCartItem cartItem = data.getParcelableExtra(CART_ITEM_EXTRA);

            onItemSelected(cartItem);

            return;
        }

        // A cancelled process-order screen reports its message, or the generic one, as an inline
        // error on the review order fragment found by tag.
        final boolean isProcessOrderCanceled = requestCode == RequestCode.PROCESS_ORDER.code &&
                resultCode == RESULT_CANCELED;

        if (isProcessOrderCanceled) {
            final String errorMessage
                    = data.hasExtra(REVIEW_ORDER_ERROR_MESSAGE_EXTRA)
                    ? data.getStringExtra(REVIEW_ORDER_ERROR_MESSAGE_EXTRA)
                    : getString(R.string.levelup_error_dialog_msg_generic);
            final FragmentManager fm = getSupportFragmentManager();
            final Fragment fragment = fm.findFragmentByTag(OrderAheadReviewOrderFragment.class.getName());
            ((OrderAheadReviewOrderFragment) fragment).showInlineError(errorMessage);
            return;
        }

        // After a card is added, the review fragment's presenter clears its inline error, cancels
        // any order call in flight and places the order again with a new PlaceOrderSubscription,
        // storing it as orderCall so a later cancel reaches it. Without a review fragment, nothing
        // happens.
        final boolean isAddCard = requestCode == REQUEST_ADD_CARD && resultCode == RESULT_OK;
        if (isAddCard) {
            final FragmentManager fm = getSupportFragmentManager();
            final Fragment fragment = fm.findFragmentByTag(OrderAheadReviewOrderFragment.class.getName());
            OrderAheadReviewOrderFragment realFragment = (OrderAheadReviewOrderFragment) fragment;
            if (realFragment != null) {
                // clear the error and reload the order
                final ReviewOrderPresenter presenter = realFragment.presenter;
                presenter.inlineErrorMessage = null;
                final CancelableCall<DataResult<ViewableOrder>> orderCall = presenter.orderCall;
                if (orderCall != null) {
                    orderCall.cancel();
                }
                final OrderAheadDependencies dependencies = presenter.dependencies;
                final Order order = presenter.order;
                final ExecutableCall<DataResult<ViewableOrder>> call =
                        new PlaceOrderSubscription(dependencies.apiClient, order);
                presenter.orderCall = call;
                call.execute(new OrderPlacedCallback(presenter));
            }
            return;
        }

        // A new address goes through onDeliveryAddressSelected, which may ask to clear the cart
        // first.
        final boolean isAddAddress = requestCode == REQUEST_ADD_DELIVERY_ADDRESS &&
                resultCode == RESULT_OK;

        if (isAddAddress) {
            final UserAddress address =
                    data.getParcelableExtra(EditDeliveryAddressActivity.EXTRA_USER_ADDRESS);

            onDeliveryAddressSelected(address);

            return;
        }

        final boolean isEditAddress = requestCode == REQUEST_EDIT_DELIVERY_ADDRESS &&
                resultCode == RESULT_OK;

        if (isEditAddress) {

            final UserAddress address =
                    data.getParcelableExtra(EditDeliveryAddressActivity.EXTRA_USER_ADDRESS);
            // When the extra is absent, the address counts as not deleted.
            final boolean deletedAddress =
                    data.getBooleanExtra(EditDeliveryAddressActivity.EXTRA_DELETED_ADDRESS, false);

            // Applies only when a delivery address is set; addresses are compared by id, so only an
            // edit of the currently applied address clears the cart and reloads.
            if (deliveryAddress != null && deliveryAddress.getId() == address.getId()) {
                // The spinner shows while the delivery location or the most recent address
                // reloads.
                showProgress(false);

                // Editing the applied address drops the cart without asking here; the address
                // picker asks before the edit starts when the cart is not empty.
                if (!cartItems.isEmpty()) {
                    clearCart();
                }

                // A deleted address closes the picker and falls back to the user's most recent
                // delivery address; an edited one is reapplied, and the picker reopens on the next
                // landing page or menu.
                if (deletedAddress) {
                    getSupportFragmentManager().popBackStackImmediate();
                    loadMostRecentDeliveryAddress();
                } else {
                    applyDeliveryAddress(address);
                    pendingDeliveryPicker = true;
                }
            }

            // The picker's list is refreshed after every successful edit, whether or not it was
            // the applied address.
            final AbstractDeliveryAddressPickerFragment f =
                    (AbstractDeliveryAddressPickerFragment) getSupportFragmentManager()
                            .findFragmentByTag(AbstractDeliveryAddressPickerFragment.class.getName());
            if (null != f) {
                f.loadUserAddresses();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launching with a new pickup location skips the forced first redirect to the picker.
        isFirstRedirect = !getIntent().hasExtra(NEW_PICKUP_LOCATION_EXTRA);
        setContentView(R.layout.levelup_activity_order_ahead);

        // Read on each create; it is not part of the saved state.
        forcePickLocation = getResources()
                .getBoolean(R.bool.levelup_enable_force_pick_location);

        // On a fresh start, the title and any forced fulfillment type come from the intent, and
        // the spinner shows until content is ready.
        if (savedInstanceState == null) {
            final boolean hasError
                    = getIntent().getBooleanExtra(REVIEW_ORDER_HAS_ERROR_EXTRA, false);
            if (hasError) {
                setTitle(R.string.levelup_title_review_order);
            } else {
                setTitle(R.string.levelup_title_order_ahead);
            }

            final OrderConveyance.FulfillmentType fulfillmentType =
                    (OrderConveyance.FulfillmentType) getIntent()
                            .getSerializableExtra(FORCED_FULFILLMENT_TYPE_EXTRA);
            // UNKNOWN counts as no forced type.
            if (fulfillmentType != null &&
                    !fulfillmentType.equals(OrderConveyance.FulfillmentType.UNKNOWN)) {
                resetCartForFulfillment(fulfillmentType);
            }

            showProgress(false);
        } else {
            // Recreation restores only configuration and pickupLocation; menu, suggestedOrders and
            // deliveryAddress start as null, and content is shown straight away.
            configuration = savedInstanceState.getParcelable(CONFIGURATION_KEY);
            pickupLocation = savedInstanceState.getParcelable(SELECTED_LOCATION_STATE_KEY);
            showProgress(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscriptions are cleared in onStop, matching the add in onStart; clear() keeps the
        // composite usable for later adds.
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Either value may be null, and Bundle accepts a null parcelable.
        outState.putParcelable(CONFIGURATION_KEY, configuration);
        outState.putParcelable(SELECTED_LOCATION_STATE_KEY, pickupLocation);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reused across stop/start cycles.
        if (repository == null) {
            repository = new OrderAheadRepository(
                    new RepositoryFactory(this)
            );
        }
        final Observable<OrderAheadConfiguration> configurationObservable =
                repository.repository.configuration();
        // first() takes one configuration per onStart. Adding the subscription to subscriptions
        // lets onStop cancel it if nothing has been emitted yet. The lambda's configuration is the
        // emitted value and shadows the field. With an order completion URL the payment screen
        // opens and this activity finishes; otherwise the loaders start.
        subscriptions.add(
                configurationObservable
                        .first()
                        .observeOn(schedulers.mainScheduler())
                        .subscribe(configuration -> {
                            if (configuration != null &&
                                configuration.getOrderCompletionUrl() != null) {
                                startPaymentScreen();
                                finish();
                            } else {
                                initLoaders();
                            }
                        })
        );
    }

    @Override
    public void onStop() {
        super.onStop();

        subscriptions.clear();

        // Stops pending location and menu-storing work, so their results are not delivered to a
        // stopped activity.
        if (null != locationSubscription) {
            locationSubscription.unsubscribe();
        }

        if (null != menuSubscription) {
            menuSubscription.unsubscribe();
        }
    }

    public final void loadMenu(@NonNull final String menuUrl) {
        final ApiResponseHandler handler = new ApiResponseHandler();

        final Context applicationContext = getApplicationContext();

        // A GET of the full menu URL. The worker fragment is added with state loss allowed, so it
        // can start after onSaveInstanceState, and the response arrives in
        // OrderAheadMenuRefreshCallback.
        final ApiRequest menuRequest = new ApiRequest(applicationContext, HttpMethod.GET,
                Uri.parse(menuUrl), null, handler);

        final OrderAheadMenuRefreshCallback callback =
                new OrderAheadMenuRefreshCallback(menuRequest);

        LevelUpWorkerFragment.addAllowingStateLoss(
                getSupportFragmentManager(),
                menuRequest,
                callback);
    }

    @Override
    public void onItemSelected(
            @NonNull OrderAheadCartItem item) {
        // Without a menu the call is ignored. Example: a cart item with menu item ID 42 scans the
        // categories in order and stops at the first item with ID 42; if none matches, null is
        // passed as the menu item.
        if (menu != null) {
            final AbstractOrderAheadMenuItemDetailFragment fragment =
                    new OrderAheadMenuItemDetailFragmentImpl();

            final long itemId = item.getMenuItemId();

            MenuItem menuItem = null;

            // Find the menu item.
            for (final MenuCategory category : menu.getCategories()) {
                for (final MenuItem currentItem : category.getItems()) {
                    if (currentItem.getId() == itemId) {
                        menuItem = currentItem;
                        break;
                    }
                }
                if (menuItem != null) {
                    break;
                }
            }

            fragment.putItemArguments(new Bundle(), menuItem, item);

            final FragmentManager fragmentManager = getSupportFragmentManager();

            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.levelup_activity_content, fragment,
                    AbstractOrderAheadMenuItemDetailFragment.class.getName());

            fragmentTransaction.commit();
        }
    }

    public final void loadMostRecentDeliveryAddress() {
        final ApiResponseHandler handler = new ApiResponseHandler();

        final Context applicationContext = getApplicationContext();

        // A GET of the user's addresses with no query parameters;
        // MostRecentDeliveryAddressRefreshCallback picks one and calls onDeliveryAddressSelected.
        final ApiRequest request = new ApiRequest(applicationContext, HttpMethod.GET,
                "v15", "user_addresses", null, null, handler);

        final MostRecentDeliveryAddressRefreshCallback callback =
                new MostRecentDeliveryAddressRefreshCallback(request);

        LevelUpWorkerFragment.addAllowingStateLoss(getSupportFragmentManager(), request, callback);
    }

    public final void resetLocations(android.location.Location location) {
        // Cancels earlier location work before starting a new request.
        if (null != locationSubscription) {
            locationSubscription.unsubscribe();
        }
        final ApiResponseHandler handler = new ApiResponseHandler();

        final Context applicationContext = getApplicationContext();

        final long appId = FragmentKeyUtils.getAppId(this);

        final Map<String, String> params = new HashMap<String, String>();

        // Coordinates are sent only when known; Double.toString turns 40.5 into "40.5".
        if (location != null) {
            params.put("lat", Double.toString(location.getLatitude()));
            params.put("lng", Double.toString(location.getLongitude()));
        }

        // Only pickup locations are requested, whatever the configured fulfillment type.
        params.put("fulfillment_types", "pickup");

        // The path embeds the app ID: app 7 gives apps/7/locations.
        final ApiRequest apiRequest = new ApiRequest(
                applicationContext, HttpMethod.GET, "v15",
                FragmentKeyUtils.format("apps/%d/locations", appId), params, null, handler
        );

        final LocationListCallback callback = new LocationListCallback(apiRequest, location);

        LevelUpWorkerFragment.addAllowingStateLoss(getSupportFragmentManager(), apiRequest, callback);
    }

    public final void loadSuggestedOrders(@NonNull Location location) {
        final ApiResponseHandler handler = new ApiResponseHandler();

        final Context context = getApplicationContext();

        // The location must have a non-null ID, since it is unboxed to long here.
        final long pickupLocationId = location.getId();
        final List<SuggestedOrder.Type> types = Collections.singletonList(SuggestedOrder.Type.PAST);

        final Map<String, String> params = new HashMap<String, String>();

        params.put("location_id", Long.toString(pickupLocationId));
        // Joins each type's toString with commas and lowercases the result; only PAST orders are
        // requested.
        params.put("types", TextUtils.join(",", types).toLowerCase());

        final ApiRequest request = new ApiRequest(context, HttpMethod.GET, "v15", "order_ahead/orders/suggested",
                params, null, handler);

        final OrderAheadSuggestedOrderRefreshCallback callback =
                new OrderAheadSuggestedOrderRefreshCallback(request);

        LevelUpWorkerFragment.addAllowingStateLoss(getSupportFragmentManager(), request, callback);
    }

    /**
     * Switches between the progress spinner and the content.
     *
     * @param showContent whether to show the content and hide the progress.
     */
    public void showProgress(final boolean showContent) {
        // Throws when the layout lacks the content or progress view, so any layout used with this
        // activity must provide both IDs.
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (null == rootView) {
            throw new IllegalStateException("No root view");
        }

        final View content = rootView.findViewById(R.id.levelup_activity_content);

        if (null == content) {
            throw new RuntimeException("layout did not contain R.id.levelup_activity_content");
        }

        final View progress = rootView.findViewById(android.R.id.progress);

        if (null == progress) {
            throw new RuntimeException("layout did not contain android.R.id.progress");
        }

        // Animates only when the target view is not already visible: showing content animates if
        // content was hidden, and showing progress animates if progress was hidden.
        boolean shouldAnimate = content.getVisibility() != View.VISIBLE;
        int progressAnim = android.R.anim.fade_in;
        int contentAnim = android.R.anim.fade_out;
        int contentVisibility = View.GONE;
        int progressVisibility = View.VISIBLE;

        // Example: with content GONE and progress VISIBLE, showProgress(true) sets shouldAnimate
        // to true, so content fades in and progress fades out. A second identical call finds
        // content visible and only clears the animations.
        if (!showContent) {
            shouldAnimate = progress.getVisibility() != View.VISIBLE;
        } else {
            contentVisibility = View.VISIBLE;
            progressVisibility = View.GONE;
            contentAnim = android.R.anim.fade_in;
            progressAnim = android.R.anim.fade_out;
        }

        // Full-width screens change visibility without animation.
        if (shouldAnimate && !ScreenUtils.isFullWidth(this)) {
            progress.startAnimation(AnimationUtils.loadAnimation(this, progressAnim));
            content.startAnimation(AnimationUtils.loadAnimation(this, contentAnim));
        } else {
            progress.clearAnimation();
            content.clearAnimation();
        }
        progress.setVisibility(progressVisibility);
        content.setVisibility(contentVisibility);
    }

    /**
     * Called when the user has picked a delivery address.
     *
     * @param userAddress the address. May be null if the address book was empty.
     */
    public void onDeliveryAddressSelected(@Nullable UserAddress userAddress) {
        // Null means there is no usable address: the stored IDs and the field are cleared, the
        // required-address message shows, and the add-address screen opens.
        if (userAddress != null) {
            // With a non-empty cart, the address waits for the clear-cart dialog.
            if (!cartItems.isEmpty()) {
                ClearCartDialogFragment clearCartDialogFragment = new ClearCartDialogFragment();
                final Bundle args = new Bundle();
                clearCartDialogFragment.putDeliveryAddressArgs(args, userAddress);
                showClearCartDialog(clearCartDialogFragment);
            } else {
                applyDeliveryAddress(userAddress);
            }
        } else {
            setDeliveryAddressId(null);
            deliveryAddress = null;
            showLandingOrMenu(getString(R.string.levelup_order_ahead_add_delivery_address_required));
            addDeliveryAddress();
        }
    }

    public final void applyDeliveryAddress(UserAddress userAddress) {
        // The field is set before the request, so getAddressText shows the new address while the
        // spinner runs.
        deliveryAddress = userAddress;
        showProgress(false);
        setDeliveryAddressId(userAddress.getId());

        long userAddressId = userAddress.getId();

        final ApiResponseHandler handler = new ApiResponseHandler();

        final Context applicationContext = getApplicationContext();

        // A GET of user_addresses/<id>/delivery_location, so address 15 gives
        // user_addresses/15/delivery_location. DeliveryLocationRefreshCallback applies the result
        // as pickupLocation, or clears the order on a 404.
        final ApiRequest deliveryRequest = new ApiRequest(applicationContext, HttpMethod.GET, "v15",
                FragmentKeyUtils.format("user_addresses/%d/delivery_location", Long.valueOf(userAddressId)),
                null, null, handler);

        final DeliveryLocationRefreshCallback callback =
                new DeliveryLocationRefreshCallback(deliveryRequest);

        LevelUpWorkerFragment.addAllowingStateLoss(getSupportFragmentManager(),
                deliveryRequest, callback);
    }

    public final void setDeliveryAddressId(Long id) {
        final OrderSettings orderSettings = OrderAheadStores.getInstance().orderSettings();
        // The current and last delivery address IDs change together in one transaction; null
        // clears both.
        orderSettings.transaction(false, transaction -> {
            orderSettings.setDeliveryAddressId(id);
            orderSettings.setLastDeliveryAddressId(id);
            return Unit.INSTANCE;
        });
    }

    public void resetCartForFulfillment(OrderConveyance.FulfillmentType fulfillmentType) {
        // Clears the in-memory menu, location, suggestions and address, and the stored cart
        // location, delivery address ID and menu URL, then sets the new type. Cart items are not
        // cleared here; the clear-cart dialog calls clearCart after this.
        showProgress(false);
        menu = null;
        pickupLocation = null;
        suggestedOrders = null;
        deliveryAddress = null;

        final OrderSettings orderSettings = OrderAheadStores.getInstance().orderSettings();
        orderSettings.transaction(false, transaction -> {
            orderSettings.setCartLocationId(null);
            orderSettings.setDeliveryAddressId(null);
            orderSettings.setFulfillmentType(fulfillmentType);
            orderSettings.setMenuUrl(null);
            return Unit.INSTANCE;
        });
    }

    public final void setMenu(@NonNull final Menu menu) {
        // Suggestions are filtered against the new menu before showMainContent checks for both.
        OrderAheadActivity.this.menu = menu;
        filterSuggestedOrders(suggestedOrders);
        showMainContent();
    }

    public final void applyPickupLocationFromMap(@NonNull final Location location) {
        // Removing the extra keeps a later clear-cart dismissal from finishing the activity.
        getIntent().removeExtra(NEW_PICKUP_LOCATION_EXTRA);

        pickupLocation = location;
        final OrderSettings orderSettings = OrderAheadStores.getInstance().orderSettings();
        // Unlike applyLocation, this forces PICKUP, stores the pickup ID and pickup menu URL
        // directly without getMenuUrl, and leaves the delivery tip flag alone.
        orderSettings.transaction(false, transaction -> {
            orderSettings.setCartLocationId(location.getId());
            orderSettings.setFulfillmentType(OrderConveyance.FulfillmentType.PICKUP);
            orderSettings.setPickupLocationId(location.getId());
            orderSettings.setMenuUrl(location.getPickupMenuUrl());
            orderSettings.setAcceptsTipsOnPickup(location.acceptsTipsOnPickup());
            return Unit.INSTANCE;
        });

        loadSuggestedOrders(location);

        showProgress(false);
    }

    /**
     * Called by ClearCartDialogFragment after the user confirms a pickup location change.
     */
    public static void applyCartLocation(final OrderAheadActivity activity,
                                         @NonNull final Location location) {
        activity.applyPickupLocationFromMap(location);
    }

    /**
     * Dialog used to confirm that a user wants to overwrite their current cart
     * with suggested order items after tapping a suggested order.
     */
    public static final class RecreateOrderDialogFragment extends DialogFragment {

        /**
         * The order is read back from the arguments in onCreate, so it survives fragment
         * recreation.
         */
        public static final String SUGGESTED_ORDER_ARG =
                FragmentKeyUtils.getArgumentKey(RecreateOrderDialogFragment.class,
                        "mSuggestedOrder");

        public SuggestedOrder suggestedOrder;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            dialogBuilder.setTitle(R.string.levelup_order_ahead_recreate_order_title);
            dialogBuilder.setMessage(R.string.levelup_order_ahead_recreate_order_message);
            // A null listener on the negative button only dismisses the dialog, leaving the cart
            // as it is.
            dialogBuilder.setNegativeButton(R.string.levelup_order_ahead_recreate_order_negative_button_text,
                    null);
            dialogBuilder.setPositiveButton(R.string.levelup_order_ahead_recreate_order_positive_button_text,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final OrderAheadActivity activity =
                                    (OrderAheadActivity) requireActivity();

                            // The host activity must be an OrderAheadActivity; copyOrderToCart
                            // then replaces the cart with the order's items.
                            OrderAheadActivity.recreateOrderFromDialog(activity, suggestedOrder);
                        }
                    });
            return dialogBuilder.create();
        }

        /**
         * Sets the arguments of this fragment.
         *
         * @param arguments empty bundle; arguments will be added to this
         * @param suggestedOrder a {@link SuggestedOrder}.
         */
        public void putSuggestedOrderArgs(Bundle arguments, @NonNull SuggestedOrder suggestedOrder) {
            // setArguments keeps the same Bundle object, so the parcelable added after it is still
            // part of the fragment's arguments.
            super.setArguments(arguments);
            arguments.putParcelable(SUGGESTED_ORDER_ARG, suggestedOrder);
        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            suggestedOrder =
                    getArguments().getParcelable(SUGGESTED_ORDER_ARG);
        }
    }

    public static void recreateOrderFromDialog(
            final OrderAheadActivity orderAheadActivity,
            final SuggestedOrder suggestedOrder) {
        orderAheadActivity.copyOrderToCart(suggestedOrder);
    }

    /**
     * A fragment that displays a dialog asking the user to discard their current cart
     * before proceeding with their action.
     */
    public static final class ClearCartDialogFragment extends DialogFragment {

        /**
         * Each put method sets one of the three arguments; onCreate requires at least one to be
         * present.
         */
        public static final String DELIVERY_ADDRESS_ARG =
                FragmentKeyUtils.getArgumentKey(ClearCartDialogFragment.class,
                        "mDeliveryAddress");
        public static final String PICKUP_LOCATION_ARG =
                FragmentKeyUtils.getArgumentKey(ClearCartDialogFragment.class,
                        "mPickupLocation");

        public static final String FULFILLMENT_TYPE_ARG =
                FragmentKeyUtils.getArgumentKey(ClearCartDialogFragment.class,
                        "mFulfillmentType");

        public UserAddress deliveryAddress;

        public Location pickupLocation;

        @Nullable
        public OrderConveyance.FulfillmentType fulfillmentType;

        @Override
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            dialogBuilder.setTitle(R.string.levelup_order_ahead_clear_cart_title);
            dialogBuilder.setMessage(R.string.levelup_order_ahead_clear_cart_message);
            dialogBuilder.setNegativeButton(R.string.levelup_order_ahead_clear_cart_negative_button_text,
                    null);
            dialogBuilder.setPositiveButton(R.string.levelup_order_ahead_clear_cart_positive_button_text,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                final DialogInterface dialog, final int which) {
                            final OrderAheadActivity activity = (OrderAheadActivity) requireActivity();
                            // When more than one argument is set, the delivery address wins, then
                            // the fulfillment type, then the pickup location.
                            if (deliveryAddress != null) {
                                applyDeliveryAddressFromRefresh(activity, deliveryAddress);
                            } else if (fulfillmentType != null) {
                                activity.resetCartForFulfillment(fulfillmentType);
                            } else if (pickupLocation != null) {
                                final long locationId = activity.pickupLocation.getId();
                                // Observable.fromCallable without subscribeOn runs the callable on
                                // the subscribing thread, so setCartLocation and applyCartLocation
                                // finish before clearCart below.
                                Observable.fromCallable(() -> OrderAheadSource.setCartLocation(locationId))
                                        .subscribe(result ->
                                            applyCartLocation(activity, pickupLocation));
                            }

                            // Runs after whichever change was chosen.
                            activity.clearCart();
                        }
                    }
            );
            return dialogBuilder.create();
        }

        /**
         * Sets the arguments of this fragment.
         *
         * @param arguments empty bundle; arguments will be added to this
         * @param pickupLocation a pickupLocation
         */
        public void putPickupLocationArgs(Bundle arguments, Location pickupLocation) {
            super.setArguments(arguments);
            arguments.putParcelable(PICKUP_LOCATION_ARG, pickupLocation);
        }

        /**
         * Sets the arguments of this fragment.
         *
         * @param arguments empty bundle; arguments will be added to this
         * @param deliveryAddress a deliveryAddress
         */
        public void putDeliveryAddressArgs(Bundle arguments, UserAddress deliveryAddress) {
            super.setArguments(arguments);
            arguments.putParcelable(DELIVERY_ADDRESS_ARG, deliveryAddress);
        }

        /**
         * Sets the arguments of this fragment.
         */
        public void putFulfillmentTypeArgs(Bundle arguments, OrderConveyance.FulfillmentType fulfillmentType) {
            super.setArguments(arguments);
            // Stored as the constant's toString and read back with valueOf, which works only while
            // toString returns the constant's name.
            arguments.putString(FULFILLMENT_TYPE_ARG, fulfillmentType.toString());
        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final Bundle bundle = getArguments();
            deliveryAddress =
                    bundle.getParcelable(DELIVERY_ADDRESS_ARG);

            pickupLocation =
                    bundle.getParcelable(PICKUP_LOCATION_ARG);

            final String fulfillmentTypeString
                    = bundle.getString(FULFILLMENT_TYPE_ARG);
            if (fulfillmentTypeString != null) {
                fulfillmentType = OrderConveyance.FulfillmentType
                        .valueOf(fulfillmentTypeString);
            }
            // A dialog created without one of the put methods fails here.
            if (deliveryAddress == null && fulfillmentType == null
                    && pickupLocation == null) {
                throw new IllegalArgumentException(
                        "At least one argument must be provided.");
            }
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);

            final OrderAheadActivity activity = (OrderAheadActivity) getActivity();

            // While the launch intent still has NEW_PICKUP_LOCATION_EXTRA, dismissal by either
            // button or by Back finishes the activity.
            if (null != activity && hasNewPickupLocationExtra(activity)) {
                activity.finish();
            }
        }
    }

    public static boolean hasNewPickupLocationExtra(final OrderAheadActivity activity) {
        return activity.getIntent().hasExtra(NEW_PICKUP_LOCATION_EXTRA);
    }

    public static void applyDeliveryAddressFromRefresh(final OrderAheadActivity orderAheadActivity,
                                                       @NonNull UserAddress deliveryAddress) {
        orderAheadActivity.applyDeliveryAddress(deliveryAddress);
    }

    /**
     * Parses a single user address. Success and error both end in onDeliveryAddressSelected, with
     * null on error, which leads to the add-address screen.
     */
    public static final class UserAddressRefreshCallback extends AbstractErrorHandlingCallback {

        public static final Parcelable.Creator<UserAddressRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(UserAddressRefreshCallback.class);

        public UserAddressRefreshCallback() {
        }

        @Override
        public void onSuccess(
                final FragmentActivity fragmentActivity,
                final Parcelable result,
                final boolean isCached) {
            final UserAddress address = (UserAddress) result;
            ((OrderAheadActivity) fragmentActivity).onDeliveryAddressSelected(address);
        }

        @Override
        public Parcelable parseResponse(
                final Context context,
                final ApiResponse response) throws LevelUpWorkerFragment.ResponseException {
            // An empty body is raised as a ResponseException, so the worker treats it as an error
            // rather than a success with null.
            if (null == response.body) {
                throw new LevelUpWorkerFragment.ResponseException(response, null);
            }

            return (UserAddress) new UserAddressJsonFactory().from(response.body);
        }

        @Override
        public void showError(
                final FragmentActivity fragmentActivity,
                final ApiResponse response,
                final boolean isCached) {
            ((OrderAheadActivity) fragmentActivity).onDeliveryAddressSelected(null);
        }

        public UserAddressRefreshCallback(final Parcel source) {
            super(source);
        }

        @Override
        public void onRequestStarted(final FragmentActivity fragmentActivity) {
        }

        @Override
        public void onRequestFinished(final FragmentActivity fragmentActivity) {
        }
    }

    /**
     * Callback that loads the user's addresses and selects the most recent delivery address.
     */
    public static class MostRecentDeliveryAddressRefreshCallback
            extends UserAddressListRefreshCallback {

        public static final Parcelable.Creator<MostRecentDeliveryAddressRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(MostRecentDeliveryAddressRefreshCallback.class);

        /**
         * @param request the request to execute
         */
        public MostRecentDeliveryAddressRefreshCallback(
                final ApiRequest request) {
            // The tag passed to the superclass is the class name.
            super(request, MostRecentDeliveryAddressRefreshCallback.class.getName());
        }

        @Override
        public void onSuccess(
                final FragmentActivity fragmentActivity,
                final Parcelable result,
                final boolean isCached) {
            selectMostRecentAddress(fragmentActivity, (UserAddressList) result);
        }

        public void selectMostRecentAddress(final FragmentActivity fragmentActivity,
                                            final UserAddressList userAddressList) {
            final OrderAheadActivity activity = (OrderAheadActivity) fragmentActivity;
            // A null list and a list without delivery addresses both end in the add-address flow.
            if (userAddressList == null) {
                activity.onDeliveryAddressSelected(null);
                return;
            }
            ArrayList<UserAddress> delivery = new ArrayList<>(userAddressList.size());

            for (UserAddress address : userAddressList) {
                // Only DELIVERY addresses count; other types are dropped before sorting.
                if (address.getAddressType() == UserAddress.AddressType.DELIVERY) {
                    delivery.add(address);
                }
            }

            if (delivery.isEmpty()) {
                activity.onDeliveryAddressSelected(null);
            } else {
                // MostRecentAddressComparator orders the list, and element 0 is selected.
                Collections.sort(delivery, new MostRecentAddressComparator());

                activity.onDeliveryAddressSelected(delivery.get(0));
            }
        }

        public MostRecentDeliveryAddressRefreshCallback(final Parcel source) {
            super(source);
        }
    }

    public static final class DeliveryLocationRefreshCallback extends
            AbstractRetryingRefreshCallback {

        public static final Parcelable.Creator<DeliveryLocationRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(DeliveryLocationRefreshCallback.class);

        /**
         * @param request the request to execute
         */
        public DeliveryLocationRefreshCallback(final AbstractRequest request) {
            super(request, DeliveryLocationRefreshCallback.class.getName());
        }

        @Override
        public void onResponseFinished(
                final FragmentActivity fragmentActivity,
                final ApiResponse response,
                final boolean isCached) {
            // A 404 means no delivery location serves the address. The cart and in-memory order
            // state are cleared and the error text shows in the landing page or menu;
            // shouldShowErrorDialog keeps the dialog away for this status.
            if (response.status == ResponseStatus.ERROR_NOT_FOUND) {
                final OrderAheadActivity activity = (OrderAheadActivity) fragmentActivity;

                OrderAheadActivity.clearOrderState(activity);
                activity.showLandingOrMenu(FragmentKeyUtils.getErrorMessage(
                        fragmentActivity.getApplicationContext(), response));
            }
        }

        @Override
        public void onSuccess(
                final FragmentActivity fragmentActivity,
                final Parcelable result,
                final boolean isCached) {
            final Location location = (Location) result;
            // The delivery location becomes pickupLocation through applyLocation, which also
            // requests suggested orders for it.
            if (location != null) {
                ((OrderAheadActivity) fragmentActivity).applyLocation(location);
            }
        }

        @Override
        public Parcelable parseResponse(
                final Context context,
                final ApiResponse response) throws LevelUpWorkerFragment.ResponseException, JSONException {
            if (null == response.body) {
                throw new LevelUpWorkerFragment.ResponseException(response, null);
            }

            // org.json throws JSONException on malformed text, which this method declares.
            return (Location) new LocationJsonFactory().from(new JSONObject(response.body));
        }

        /**
         * A 404 means that no delivery location was found for the address; it is handled
         * without the error dialog.
         *
         * @return {@code true} if the error dialog should be shown.
         */
        @Override
        public boolean shouldShowErrorDialog(
                final FragmentActivity fragmentActivity,
                final ApiResponse response,
                final boolean isCached) {
            // Example: a 404 gives false, so no dialog; any other status gives true.
            return response.status
                    != ResponseStatus.ERROR_NOT_FOUND;
        }

        public DeliveryLocationRefreshCallback(final Parcel source) {
            super(source);
        }
    }

    public static final class CartLocationRefreshCallback extends
            AbstractRetryingRefreshCallback {

        public static final Parcelable.Creator<CartLocationRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(CartLocationRefreshCallback.class);

        /**
         * @param request the request to execute
         */
        public CartLocationRefreshCallback(final AbstractRequest request) {
            super(request, CartLocationRefreshCallback.class.getName());
        }

        @Override
        public void onSuccess(
                final FragmentActivity fragmentActivity,
                final Parcelable result,
                final boolean isCached) {
            final Location location = (Location) result;
            if (location != null) {
                // Goes through selectLocation, so a cart at a different location still triggers
                // the clear-cart dialog.
                OrderAheadActivity.selectCartLocation((OrderAheadActivity) fragmentActivity, location);
            }
        }

        @Override
        public Parcelable parseResponse(
                final Context context,
                final ApiResponse response) throws LevelUpWorkerFragment.ResponseException, JSONException {
            if (null == response.body) {
                throw new LevelUpWorkerFragment.ResponseException(response, null);
            }

            return (Location) new LocationJsonFactory().from(new JSONObject(response.body));
        }

        public CartLocationRefreshCallback(final Parcel source) {
            super(source);
        }
    }

    public final class CartItemLoaderCallbacks
            implements LoaderManager.LoaderCallbacks<List<OrderAheadCartItem>> {
        @Override
        public void onLoadFinished(final Loader<List<OrderAheadCartItem>> loader,
                final List<OrderAheadCartItem> data) {
            // Results that arrive after finish() are dropped; onLoaderReset keeps the last list.
            if (!isFinishing()) {
                cartItems = data;
            }
        }

        @Override
        public Loader<List<OrderAheadCartItem>> onCreateLoader(final int id, final Bundle args) {
            // The loader gets the application context rather than the activity.
            return new CartItemsLoader(getApplicationContext());
        }

        @Override
        public void onLoaderReset(final Loader<List<OrderAheadCartItem>> loader) {
        }
    }

    /**
     * A refresh callback that loads the location list and then selects a location.
     */
    public static class LocationListCallback extends AbstractLocationListRefreshCallback {

        public static final Parcelable.Creator<LocationListCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(LocationListCallback.class);

        /**
         * @param request the request to execute
         * @param currentLocation device's current location (can be {@code null} if not known).
         */
        public LocationListCallback(
                final ApiRequest request, final android.location.Location currentLocation) {
            super(request, LocationListCallback.class.getName());
        }

        @Override
        public void onSuccess(final FragmentActivity fragmentActivity,
                              final Parcelable result,
                              final boolean isCached) {
            onLocationListLoaded(fragmentActivity, (LocationList) result);
        }

        /**
         * Executed when location list is loaded.
         */
        public void onLocationListLoaded(final FragmentActivity fragmentActivity,
                                         final LocationList locationList) {
            final OrderAheadActivity activity = (OrderAheadActivity) fragmentActivity;

            // When enabled, the landing page is shown first (it returns early without address
            // text), and then the chosen location is selected.
            if (fragmentActivity.getResources()
                    .getBoolean(R.bool.levelup_is_order_ahead_landing_page_enabled)) {
                activity.showLandingPage(null);
            }

            activity.selectLocationOrShowError(OrderAheadActivity.chooseDefaultLocation(activity, locationList));
        }

        public LocationListCallback(final Parcel source) {
            super(source);
        }
    }

    /**
     * Loader callbacks that check whether the cart location of the configuration changed.
     */
    public final class ConfigurationChangeDetector extends ConfigurationChangeListener {

        public ConfigurationChangeDetector() {
            super(OrderAheadActivity.this);
        }

        /**
         * Clears the cart location, pickup location ID and menu URL, and returns Unit so it can
         * serve as a transaction lambda.
         */
        public Unit clearCartLocation(
                @NonNull final OrderSettings state,
                @NonNull final TransactionWithoutReturn ignored) {
            state.setCartLocationId(null);
            state.setPickupLocationId(null);
            state.setMenuUrl(null);
            return Unit.INSTANCE;
        }

        /**
         * Whether the cart location has changed in the new configuration while no menu and
         * no pickup location are loaded.
         *
         * @param newConfiguration the new configuration.
         */
        public final boolean isCartLocationChanged(
                @NonNull final OrderAheadConfiguration newConfiguration) {
            // Example: old 5, new 8 is a change; old 5, new 5 is not; old 5, new null is a change
            // but is rejected below; new -1 is rejected. The result is also false while a menu or
            // pickup location is loaded, and a null configuration counts as an old value of null.
            final Long locationId =
                    configuration == null ? null : configuration.getCartLocationId();
            final Long newLocationId = newConfiguration.getCartLocationId();

            final boolean cartLocationChanged = newLocationId != null
                    ? !newLocationId.equals(locationId)
                    : locationId != null;

            return cartLocationChanged && newConfiguration.getCartLocationId() != null &&
                    newConfiguration.getCartLocationId().longValue() != -1L && menu == null &&
                    pickupLocation == null;
        }
    }

    /**
     * Retained headless fragment that recreates the order in a background
     * {@link android.os.AsyncTask} and then shows the review order screen.
     */
    public static final class RecreateOrderFragment extends Fragment {

        public static final String CART_ITEMS_ARG =
                FragmentKeyUtils.getArgumentKey(RecreateOrderFragment.class,
                        "mCartItems");

        public List<OrderAheadCartItem> cartItems;

        public RecreateOrderTask recreateTask;

        public static void finishRecreateOrder(final OrderAheadActivity.RecreateOrderFragment recreateOrderFragment) {
            recreateOrderFragment.completeRecreation();
        }

        /**
         * Sets the arguments of this fragment.
         *
         * @param arguments empty bundle; arguments will be added to this
         * @param cartItems a list of {@link OrderAheadCartItem}s to recreate
         */
        public void putCartItemArgs(Bundle arguments, @NonNull List<OrderAheadCartItem> cartItems) {
            super.setArguments(arguments);
            arguments.putParcelableArrayList(CART_ITEMS_ARG, new ArrayList<>(cartItems));
        }

        /**
         * Complete the recreation process and show the review order screen.
         */
        public final void completeRecreation() {
            // Requires an attached activity; shows review order and then removes this headless
            // fragment.
            final OrderAheadActivity activity = (OrderAheadActivity) requireActivity();

            activity.showReviewOrder();

            final FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this).commit();
        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // setRetainInstance keeps this instance, with its task and cart list, across activity
            // recreation.
            setRetainInstance(true);

            cartItems = getArguments().getParcelableArrayList(CART_ITEMS_ARG);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // cancel(false) does not interrupt a running doInBackground, but a cancelled AsyncTask
            // does not call onPostExecute.
            if (null != recreateTask) {
                recreateTask.cancel(false);
            }
        }

        @Override
        public void onResume() {
            super.onResume();

            // Starts the task once; if it finished while the fragment was paused, review order is
            // shown here on resume instead.
            if (null == recreateTask) {
                recreateTask = new RecreateOrderTask();
                recreateTask.execute();
            } else if (recreateTask.getStatus() == AsyncTask.Status.FINISHED) {
                completeRecreation();
            }
        }

        /**
         * A {@link android.os.AsyncTask} that replaces the cart with the order's items.
         */
        public final class RecreateOrderTask extends AsyncTask<Void, Void, Void> {

            /**
             * Create the task; requires the fragment to be attached.
             */
            public RecreateOrderTask() {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so creating the task needs an attached fragment.
                requireContext().getApplicationContext();
            }

            @Override
            protected Void doInBackground(final Void... params) {
                final CartStore cartStore = OrderAheadStores.getInstance().cart();
                // Clearing and inserting share one cart transaction; lastUpdated is written after
                // that transaction.
                cartStore.transaction(false, transaction -> {
                    cartStore.clearItems();
                    FragmentKeyUtils.insertCartItems(cartStore, cartItems);
                    return Unit.INSTANCE;
                });
                OrderAheadStores.getInstance().orderSettings().setLastUpdated(new Date().getTime());

                return null;
            }

            @Override
            protected void onPostExecute(final Void aVoid) {
                super.onPostExecute(aVoid);

                // Completes only while resumed; otherwise onResume sees FINISHED and completes
                // then.
                if (OrderAheadActivity.RecreateOrderFragment.this.isResumed()) {
                    OrderAheadActivity.RecreateOrderFragment.finishRecreateOrder(OrderAheadActivity.RecreateOrderFragment.this);
                }
            }
        }
    }

    /**
     * Delivery address picker implementation.
     */
    public static final class OrderAheadDeliveryAddressPickerFragmentImpl
            extends AbstractDeliveryAddressPickerFragment {

        public static final String USER_ADDRESS_ID_ARG =
                FragmentKeyUtils.getArgumentKey(OrderAheadDeliveryAddressPickerFragmentImpl.class,
                        "mUserAddressId");

        public static final String CART_IS_EMPTY_ARG =
                FragmentKeyUtils.getArgumentKey(OrderAheadDeliveryAddressPickerFragmentImpl.class,
                        "mCartIsEmpty");

        /**
         * Stays 0 when no argument is given; compared with address IDs in onAddressActionClicked.
         */
        public Long userAddressId = 0L;

        public boolean cartIsEmpty = true;

        @Override
        public void onAddressItemClicked(UserAddress addressItem) {
            // The picker closes before the selection is handled, so a clear-cart dialog or the
            // landing content appears over the previous screen.
            getParentFragmentManager().popBackStackImmediate();
            final OrderAheadActivity activity = (OrderAheadActivity) requireActivity();
            activity.onDeliveryAddressSelected(addressItem);
        }

        @Override
        public void onAddressActionClicked(final UserAddress addressItem) {
            // Editing the checked address with a non-empty cart asks first, because a successful
            // edit of the applied address clears the cart in onActivityResult.
            if (userAddressId.longValue() == addressItem.getId()
                    && !cartIsEmpty) {
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                dialogBuilder.setTitle(
                        R.string.levelup_order_ahead_edit_address_clear_cart_dialog_title);
                dialogBuilder.setMessage(
                        R.string.levelup_order_ahead_edit_address_clear_cart_dialog_message);
                dialogBuilder.setPositiveButton(R.string.levelup_generic_ok,
                        (dialogInterface, i) -> editDeliveryAddress(addressItem));
                dialogBuilder.setNegativeButton(R.string.levelup_generic_cancel, null);
                dialogBuilder.show();
            } else {
                editDeliveryAddress(addressItem);
            }
        }

        @Override
        public void onAddAddressClicked() {
            // The picker closes before the add-address screen opens.
            getParentFragmentManager().popBackStackImmediate();
            final OrderAheadActivity activity = (OrderAheadActivity) requireActivity();
            OrderAheadActivity.addDeliveryAddressFromPicker(activity);
        }

        /**
         * Sets the arguments of this fragment.
         *
         * @param arguments empty bundle; arguments will be added to this
         * @param checkedId User address Id.
         * @param cartIsEmpty Whether the cart is empty.
         */
        public void putDeliveryArgs(Bundle arguments, Long checkedId, boolean cartIsEmpty) {
            super.setArguments(arguments);
            // putLong unboxes checkedId, so a null ID throws; showFulfillmentPicker passes 0L when
            // there is no address.
            arguments.putLong(USER_ADDRESS_ID_ARG, checkedId);
            arguments.putBoolean(CART_IS_EMPTY_ARG, cartIsEmpty);
        }

        public final void editDeliveryAddress(UserAddress addressItem) {
            final Intent editIntent = FragmentKeyUtils
                    .getActivityIntent(requireContext(),
                            R.string.levelup_activity_add_delivery_address);
            EditDeliveryAddressActivity.Companion.putUserAddressExtra(editIntent, addressItem);
            // Started from the activity, so the result reaches OrderAheadActivity.onActivityResult
            // as REQUEST_EDIT_DELIVERY_ADDRESS.
            requireActivity().startActivityForResult(editIntent, REQUEST_EDIT_DELIVERY_ADDRESS);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Without arguments, the field defaults stay in place.
            if (getArguments() != null) {
                userAddressId = getArguments().getLong(USER_ADDRESS_ID_ARG);
                cartIsEmpty = getArguments().getBoolean(CART_IS_EMPTY_ARG);
            }
        }
    }

    /**
     * Pickup location picker implementation.
     */
    public static final class OrderAheadPickupLocationPickerFragmentImpl extends
            AbstractPickupLocationPickerFragment {
    }

    /**
     * Lists category groups and categories as rows, either the top level or the categories of one
     * group, with image URLs resolved through the activity. The activity's menu must be loaded for
     * any of its methods.
     */
    public static class MenuListCategoryFragment extends MenuListFragment {
        /**
         * Arguments
         */
        public static final String GROUP_ID_ARG =
                FragmentKeyUtils.getArgumentKey(MenuListItemFragment.class, "groupId");

        @Override
        @NonNull
        public List<? extends MenuAdapter.Item> getMenuItems() {
            final List<MenuAdapter.Item> items = new ArrayList<>();
            // competitions starts as items, so the top-level branch fills items and returns it,
            // while the group branch returns the new list.
            List<? extends MenuAdapter.Item> competitions = items;

            // An absent key reads as 0, which means the top-level view.
            final long categoryGroupId = getArguments().getLong(GROUP_ID_ARG);

            if (categoryGroupId != 0L) {
                final List<MenuCategory> relevantCategories = new ArrayList<>();
                for (MenuCategory category : getCategories()) {
                    // Example: group 10 with categories A and B in group 10 and C in group 20
                    // gives rows for A and B, minus any that are hidden.
                    if (category.getCategoryGroupId() == categoryGroupId) {
                        relevantCategories.add(category);
                    }
                }

                competitions = toCategoryItems(relevantCategories);
            } else {
                // The menu must be loaded here.
                List<MenuCategoryGroup> groups = getOrderAheadActivity().menu.getCategoryGroups();

                if (groups == null) {
                    groups = Collections.emptyList();
                }
                List<MenuCategory> categories;

                // Without groups, every category is top level.
                if (groups.isEmpty()) {
                    categories = getCategories();
                } else {
                    // categories that don't belong to any group
                    final Set<Long> validGroups = new HashSet<>();
                    final List<MenuCategory> allCategories = getCategories();

                    for (MenuCategoryGroup categoryGroup : groups) {
                        validGroups.add(categoryGroup.getId());
                    }

                    categories = new ArrayList<>();
                    for (MenuCategory category : allCategories) {
                        // Ungrouped categories are those whose group ID matches none of the
                        // groups: with groups {10, 20} and categories in groups 10 and 30, only
                        // the one in 30 is kept.
                        if (!validGroups.contains(category.getCategoryGroupId())) {
                            categories.add(category);
                        }
                    }
                }

                final List<MenuAdapter.Item> categoryGroups = new ArrayList<>();

                for (final MenuCategoryGroup categoryGroup : groups) {
                    // A hidden group gets no row, but its categories still stay out of the
                    // ungrouped list.
                    if (categoryGroup.isHidden()) {
                        continue;
                    }

                    // row type 2: category group
                    categoryGroups.add(
                            new CategoryRow(categoryGroup.getId(), categoryGroup.getName(),
                                    getOrderAheadActivity().resolveImageUrl(categoryGroup.getImageUrl()),
                                    2));
                }

                final List<CategoryRow> menuCategories = toCategoryItems(categories);

                // A resource chooses whether group rows come before or after category rows.
                boolean groupFirst = getResources()
                        .getBoolean(R.bool.levelup_enable_display_menu_category_groups_before_categories);

                if (groupFirst) {
                    items.addAll(categoryGroups);
                    items.addAll(menuCategories);
                } else {
                    items.addAll(menuCategories);
                    items.addAll(categoryGroups);
                }
            }

            return competitions;
        }

        @Override
        public void onReviewOrder() {
            final OrderAheadActivity activity = getOrderAheadActivity();

            activity.showReviewOrder();
        }

        @Override
        public void onCartItemsChanged(long id) {
            // Handles the ID of a tapped row. Group IDs are checked first, so a category that
            // shares an ID with a group opens the group.
            final OrderAheadActivity orderAheadActivity = getOrderAheadActivity();

            final List<MenuCategoryGroup> groups = orderAheadActivity.menu.getCategoryGroups();

            final List<MenuCategoryGroup> categoryGroups =
                    groups == null ? Collections.<MenuCategoryGroup>emptyList() : groups;

            MenuCategoryGroup groupItem = null;

            for (MenuCategoryGroup categoryGroup : categoryGroups) {
                if (categoryGroup.getId() == id) {
                    groupItem = categoryGroup;
                }
            }

            if (null != groupItem) {
                orderAheadActivity.showMenuCategory(groupItem.getName(), id);
                return;
            }

            MenuCategory categoryItem = null;

            for (MenuCategory category : getCategories()) {
                if (category.getId() == id) {
                    categoryItem = category;
                    break;
                }
            }

            if (null != categoryItem) {
                // Opens the category's items with the same slide animations as showMenuCategory.
                final MenuListItemFragment fragment = new MenuListItemFragment();
                fragment.putItemArgs(new Bundle(), categoryItem.getName(), categoryItem.getId(),
                        orderAheadActivity.getDeliveryMinimum());

                final FragmentTransaction fragmentTransaction =
                        orderAheadActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(
                        R.anim.levelup_enter_from_right,
                        R.anim.levelup_exit_to_left,
                        R.anim.levelup_enter_from_left,
                        R.anim.levelup_exit_to_right
                );
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.levelup_activity_content, fragment,
                        MenuListItemFragment.class.getName());
                fragmentTransaction.commit();
                orderAheadActivity.showProgress(true);
            }
        }

        /**
         * Convert a list of menu categories into rows that can be displayed.
         *
         * @param allCategories the categories to convert.
         * @return rows for the visible categories.
         */
        public final List<CategoryRow> toCategoryItems(final List<MenuCategory> allCategories) {
            final List<CategoryRow> categoryItems = new ArrayList<>();
            // Hidden categories are dropped; each row carries a resolved image URL, which is empty
            // when the category has none.
            for (final MenuCategory category : allCategories) {
                // don't return hidden categories
                if (category.isHidden()) {
                    continue;
                }

                // row type 1: category
                categoryItems.add(new CategoryRow(
                        category.getId(), category.getName(),
                        getOrderAheadActivity().resolveImageUrl(category.getImageUrl()),
                        1));
            }

            return categoryItems;
        }

        public final List<MenuCategory> getCategories() {
            // Requires the activity's menu to be loaded.
            return getOrderAheadActivity().menu.getCategories();
        }

        public final OrderAheadActivity getOrderAheadActivity() {
            return ((OrderAheadActivity) requireActivity());
        }

        public void putCategoryArgs(Bundle bundle, String title,
                                    @Nullable Long categoryGroupId,
                                    @Nullable MonetaryValue deliveryMinimum) {
            super.putArguments(bundle, title, deliveryMinimum);

            // Leaving the key out when the ID is null makes getMenuItems show the top level.
            if (categoryGroupId != null) {
                bundle.putLong(GROUP_ID_ARG, categoryGroupId);
            }
        }
    }

    public static class MenuListItemFragment extends MenuListFragment {
        /**
         * Arguments
         */
        public static final String CATEGORY_ID_ARG =
                FragmentKeyUtils.getArgumentKey(MenuListItemFragment.class, "categoryId");

        /**
         * Initial capacity of 10; filled by getMenuItems and read on row taps.
         */
        public final LongSparseArray<MenuItem> itemCache =
                new LongSparseArray<>(10);

        @Override
        @NonNull
        public List<? extends MenuAdapter.Item> getMenuItems() {
            final long categoryId = getArguments().getLong(CATEGORY_ID_ARG);

            final Menu menu = getOrderAheadActivity().menu;

            // Find the current category.
            MenuCategory category = null;
            // The category must exist in the current menu, since it is dereferenced below.
            for (MenuCategory menuCategory : menu.getCategories()) {
                if (menuCategory.getId() == categoryId) {
                    category = menuCategory;
                    break;
                }
            }

            final List<MenuItemRow> items = new ArrayList<>();

            for (final MenuItem item : category.getItems()) {
                // Put the item in the cache.
                itemCache.put(item.getId(), item);

                // Skip hidden items.
                if (item.isHidden()) {
                    // Hidden items are cached but get no row, so the cache covers every item of
                    // the category.
                    continue;
                }

                // Display presentation of free items.
                final boolean isFree = item.getPriceWithDefaultsAmount().getAmount() == 0L;

                // row type 3: menu item
                items.add(new MenuItemRow(item.getId(), item.getName(),
                        getOrderAheadActivity().resolveImageUrl(item.getImageUrl()),
                        ItemDisplayFactory.create(requireContext(), item).get(),
                        item.getPriceWithDefaultsAmount().getFormattedAmountWithCurrencySymbol(
                                requireContext()), 3, isFree));
            }

            return items;
        }

        @Override
        public void onReviewOrder() {
            final OrderAheadActivity activity = getOrderAheadActivity();

            activity.showReviewOrder();
        }

        @Override
        public void onCartItemsChanged(long id) {
            // A tapped ID that is not in the cache gives null.
            getOrderAheadActivity().openMenuItem(itemCache.get(id, null));
        }

        public final OrderAheadActivity getOrderAheadActivity() {
            return ((OrderAheadActivity) requireActivity());
        }

        public void putItemArgs(Bundle bundle, String title, Long categoryId,
                                @Nullable MonetaryValue deliveryMinimum) {
            super.putArguments(bundle, title, deliveryMinimum);

            // putLong unboxes categoryId, so it must be non-null.
            bundle.putLong(CATEGORY_ID_ARG, categoryId);
        }
    }

    public static void clearOrderState(
            final OrderAheadActivity orderAheadActivity) {
        // Keeps deliveryAddress while clearing the cart, menu, pickup location and suggestions, so
        // a failed delivery lookup leaves the address in place.
        orderAheadActivity.clearCart();
        orderAheadActivity.menu = null;
        orderAheadActivity.pickupLocation = null;
        orderAheadActivity.suggestedOrders = null;
    }

    /**
     * Implementation of the {@link AbstractOrderAheadMenuItemDetailFragment}.
     */
    public static class OrderAheadMenuItemDetailFragmentImpl extends
            AbstractOrderAheadMenuItemDetailFragment {
        @Override
        public void onAddToCart(final OrderAheadCartItem cartItem) {
            // requireActivity throws IllegalStateException when the fragment is detached, so the
            // insert below happens only while attached.
            getOrderAheadActivity();

            final CartStore cartStore = OrderAheadStores.getInstance().cart();

            // Writes the cart item's fields as a new cart row; the detail fragment then closes.
            cartStore.insert(
                    cartItem.getAmount().getAmount(),
                    cartItem.getDescription(),
                    cartItem.getMenuItemId(),
                    cartItem.getName(),
                    cartItem.getOptionIdsToQuantities(),
                    cartItem.getQuantity(),
                    cartItem.getRecipientName(),
                    cartItem.getSpecialInstructions(),
                    cartItem.getUpsellId()
            );

            getParentFragmentManager().popBackStackImmediate();
        }

        @Override
        public void onRemoveFromCart(final OrderAheadCartItem cartItem) {
            final OrderAheadActivity activity = getOrderAheadActivity();

            final long cartItemId = cartItem.getId();

            final OrderAheadState state = OrderAheadStores.getInstance();
            // The delete and the lastUpdated stamp commit together in one state transaction.
            state.transaction(false, transaction ->
                    OrderAheadActivity.resetCartItemAndStamp(state, cartItemId, transaction));
            getParentFragmentManager().popBackStackImmediate();
        }

        public final OrderAheadActivity getOrderAheadActivity() {
            return ((OrderAheadActivity) requireActivity());
        }
    }

    public static class OrderAheadMenuFragmentImpl extends AbstractOrderAheadMenuFragment {
    }

    /**
     * Landing Page that displays order ahead details.
     */
    public static class OrderAheadLandingPageFragmentImpl
            extends AbstractOrderAheadLandingPageFragment {

        @Override
        public void onDeliverySelected() {
            final OrderAheadActivity orderAheadActivity =
                    getOrderAheadActivity();

            orderAheadActivity.selectFulfillmentType(OrderConveyance.FulfillmentType.DELIVERY);
        }

        @Override
        public void onLocationPickerClicked() {
            final OrderAheadActivity orderAheadActivity =
                    getOrderAheadActivity();

            orderAheadActivity.showFulfillmentPicker();
        }

        @Override
        public void onPickupSelected() {
            final OrderAheadActivity orderAheadActivity =
                    getOrderAheadActivity();

            orderAheadActivity.selectFulfillmentType(OrderConveyance.FulfillmentType.PICKUP);
        }

        @Override
        public void onViewMenuClicked() {
            final OrderAheadActivity orderAheadActivity =
                    getOrderAheadActivity();

            // View menu does nothing until a pickup location exists.
            if (orderAheadActivity.pickupLocation != null) {
                showMenuOrCategories();
            }
        }

        public final OrderAheadActivity getOrderAheadActivity() {
            return (OrderAheadActivity) requireActivity();
        }

        public final void showMenuOrCategories() {
            // The category list is used only when both the menu-list and landing-page resources
            // are true; otherwise the full menu is pushed on the back stack so Back returns to the
            // landing page. The menu must be loaded.
            final boolean shouldCategorize =
                    getResources().getBoolean(R.bool.levelup_is_order_ahead_menu_list_enabled)
                            && getResources()
                            .getBoolean(R.bool.levelup_is_order_ahead_landing_page_enabled);

            if (shouldCategorize) {
                final OrderAheadActivity orderAheadActivity = getOrderAheadActivity();
                orderAheadActivity.showMenuCategory(getString(R.string.levelup_title_menu), null);
            } else {
                final OrderAheadActivity orderAheadActivity = getOrderAheadActivity();
                orderAheadActivity.showMenu(orderAheadActivity.menu.getCategories(),
                        orderAheadActivity.suggestedOrders, null, true);
            }
        }
    }

    public static final class OrderAheadSuggestedOrderRefreshCallback extends
            AbstractRetryingRefreshCallback {

        public static final Parcelable.Creator<OrderAheadSuggestedOrderRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(OrderAheadSuggestedOrderRefreshCallback.class);

        /**
         * @param request the request to execute
         */
        public OrderAheadSuggestedOrderRefreshCallback(final AbstractRequest request) {
            super(request, OrderAheadSuggestedOrderRefreshCallback.class.getName());
        }

        @Override
        public void onSuccess(final FragmentActivity fragmentActivity,
                              final Parcelable result,
                              final boolean isCached) {
            // Filters against the current menu; showMainContent then builds the screen if the menu
            // has also arrived.
            final SuggestedOrderList list = (SuggestedOrderList) result;
            final OrderAheadActivity activity = (OrderAheadActivity) fragmentActivity;
            activity.filterSuggestedOrders(list);
            activity.showMainContent();
        }

        @Override
        public Parcelable parseResponse(
                final Context context,
                final ApiResponse response) throws LevelUpWorkerFragment.ResponseException {
            if (response.body == null) {
                throw new LevelUpWorkerFragment.ResponseException(response, null);
            }

            // The parsed list is wrapped in a SuggestedOrderList so it can be passed as a
            // Parcelable result.
            return new SuggestedOrderList(
                    new SuggestedOrderJsonFactory().fromList(response.body));
        }

        public OrderAheadSuggestedOrderRefreshCallback(final Parcel source) {
            super(source);
        }
    }

    /**
     * Loads the menu. When a pickup location is selected, the menu is stored for that
     * location before it is shown.
     */
    public static final class OrderAheadMenuRefreshCallback extends AbstractRetryingRefreshCallback {

        public static final Parcelable.Creator<OrderAheadMenuRefreshCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(OrderAheadMenuRefreshCallback.class);

        /**
         * @param request the request to execute
         */
        public OrderAheadMenuRefreshCallback(final AbstractRequest request) {
            super(request, OrderAheadMenuRefreshCallback.class.getName());
        }

        @Override
        public void onSuccess(
                final FragmentActivity fragmentActivity,
                final Parcelable result,
                final boolean isCached) {
            final Menu menu = (Menu) result;
            // With a pickup location, the menu is stored under that location's ID on the
            // background scheduler and shown on the main scheduler through onMenuReady;
            // activity.menu stays unchanged until then.
            final OrderAheadActivity activity = (OrderAheadActivity) fragmentActivity;
            // if we have a menu and we have a location, we want to persist the menu
            if (menu != null && activity.pickupLocation != null) {
                // A newer response unsubscribes the pending store of an older one, so the older
                // one's onMenuReady does not run.
                if (null != activity.menuSubscription) {
                    activity.menuSubscription.unsubscribe();
                }

                // The ID is read now, so a later change of pickupLocation does not change where
                // this menu is stored.
                final long locationId = activity.pickupLocation.getId();
                activity.menuSubscription = Observable
                        .fromCallable(() -> OrderAheadSource.upsertMenu(locationId, menu))
                        .subscribeOn(activity.schedulers.backgroundScheduler())
                        .observeOn(activity.schedulers.mainScheduler())
                        .subscribe(stored ->
                            activity.onMenuReady(menu, (Void) stored));
            } else {
                // Without a pickup location, the menu is used directly, without storing it.
                activity.menu = menu;
                activity.filterSuggestedOrders(activity.suggestedOrders);
                activity.showMainContent();
            }
        }

        @Override
        public Parcelable parseResponse(
                final Context context,
                final ApiResponse response) throws LevelUpWorkerFragment.ResponseException {
            if (null == response.body) {
                throw new LevelUpWorkerFragment.ResponseException(response, null);
            }

            return (Menu) new MenuJsonFactory().from(response.body);
        }

        public OrderAheadMenuRefreshCallback(final Parcel source) {
            super(source);
        }
    }
}
