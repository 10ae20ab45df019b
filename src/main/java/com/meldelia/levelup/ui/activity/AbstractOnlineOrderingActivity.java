/*
 * Builds an online ordering URL from three inputs that arrive separately: an access token with a
 * reduced permission set, app constants from a loader, and the first location found. The token is
 * requested once, on first creation, through a worker fragment, and is saved and restored across
 * recreation; the constants load and the location is observed on every start. Constants and
 * location arrivals call loadOrderingUrl, which does nothing until all three are present and then
 * fills the constants' URL template with token, latitude and longitude for the subclass's
 * onOrderingUrlLoaded.
 */
package com.meldelia.levelup.ui.activity;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationServices;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.Permission;
import com.meldelia.levelup.ui.callback.AbstractDowngradeAccessTokenCallback;
import com.meldelia.levelup.ui.callback.AbstractParcelableLevelUpWorkerCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import base.app.core.ui.loader.callbacks.AppConstantsLoaderCallbacks;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.client.sdk.ui.activity.BaseActivity;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import com.app.sdk.core.api.JsonRequestBody;
import app.client.sdk.data.repository.LocationDataSource;
import app.client.sdk.data.repository.LocationRepository;
import e.a.a.m.a.LocationResult;
import e.a.a.m.a.LocationFilter;
import e.a.a.m.a.LocationMapper;
import e.a.a.m.a.LocationFallback;
import client.util.common.base.helpers.FragmentKeyUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collection;
import java.util.IllegalFormatException;

import rx.Observable;
import rx.Subscription;

public abstract class AbstractOnlineOrderingActivity extends BaseActivity {

    /**
     * The permission required to create orders through the LevelUp servers.
     */
    public static final Permission createOrdersPermission =
            new Permission("Create orders through LevelUp", "create_orders");

    /**
     * The permission required by the ordering page to allow users to edit their addresses.
     */
    public static final Permission manageUserAddressesPermission =
            new Permission("Manage user addresses", "manage_user_addresses");

    /**
     * The permission required by the ordering page to allow users to edit their campaigns.
     */
    public static final Permission manageUserCampaignsPermission =
            new Permission("Manage user campaigns", "manage_user_campaigns");

    /**
     * The permission required by the ordering page to allow users to edit their payment
     * methods.
     */
    public static final Permission managePaymentMethodsPermission =
            new Permission("Manage user payment methods", "manage_user_payment_methods");

    /**
     * The permission required by the ordering page to access user basic info.
     */
    public static final Permission readUserBasicInfoPermission =
            new Permission("Read user basic info", "read_user_basic_info");

    /**
     * The permission required by the ordering page to access user orders.
     */
    public static final Permission readUserOrdersPermission =
            new Permission("Read user orders", "read_user_orders");

    /**
     * Bundle key under which the access token is saved and restored.
     */
    public static final String accessTokenKey =
            FragmentKeyUtils.getStateKey(AbstractOnlineOrderingActivity.class, "mAccessToken");

    /**
     * Taken once, when the class loads, so every instance uses the same loader id.
     */
    public static final int loaderId = LoaderIdProvider.nextId();

    public AccessToken accessToken;

    public AppConstants appConstants;

    /**
     * Only the first found location is kept; later results are ignored.
     */
    public Location location;

    /**
     * Set in onStart and unsubscribed in onStop.
     */
    public Subscription locationSubscription;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(LevelUpStringRes.levelup_title_online_ordering);

        // Only a fresh creation sends the downgrade request. A recreated activity reads the token
        // from the bundle instead, which gives null if no token had been saved.
        if (savedInstanceState == null) {
            final ApiResponseHandler apiResponseHandler = new ApiResponseHandler();

            // The six keynames go into the body in this order: create_orders,
            // manage_user_payment_methods, manage_user_addresses, manage_user_campaigns,
            // read_user_basic_info, read_user_orders.
            final Collection<Permission> permissions = Arrays.asList(
                    createOrdersPermission,
                    managePaymentMethodsPermission,
                    manageUserAddressesPermission,
                    manageUserCampaignsPermission,
                    readUserBasicInfoPermission,
                    readUserOrdersPermission);

            // Body: {"access_token": {"permission_keynames": [...]}}
            final JsonObject requestJson = new JsonObject();
            final JsonObject accessTokenJson = new JsonObject();
            final JsonArray permissionKeynames = new JsonArray();
            for (final Permission permission : permissions) {
                permissionKeynames.add(new JsonPrimitive(permission.getKeyname()));
            }
            accessTokenJson.add("permission_keynames", permissionKeynames);
            requestJson.add("access_token", accessTokenJson);

            // POSTs the body to the v15 access_tokens/downgrades endpoint with no query
            // parameters.
            final ApiRequest downgradeAccessTokenRequest =
                    new ApiRequest(getApplicationContext(), HttpMethod.POST,
                            "v15",
                            "access_tokens/downgrades",
                            /* no queryParams */ null,
                            new JsonRequestBody(requestJson), apiResponseHandler);

            // The callback is Parcelable through its CREATOR, so it can be written to a Parcel and
            // rebuilt from one.
            LevelUpWorkerFragment.add(getSupportFragmentManager(), downgradeAccessTokenRequest,
                    new DowngradeAccessTokenCallback(downgradeAccessTokenRequest));
        } else {
            accessToken = savedInstanceState.getParcelable(accessTokenKey);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the token even when null, so a recreation before the token arrived restores null.
        outState.putParcelable(accessTokenKey, accessToken);
    }

    @Override
    public void onStart() {
        super.onStart();

        final AppConstantsLoaderCallbacks appConstantsCallback =
                new AppConstantsLoaderCallbacks(this) {
                    @Override
                    public void onConstantsLoaded(final AppConstants appConstants) {
                        // Stores the constants before the attempt, so loadOrderingUrl sees them.
                        AbstractOnlineOrderingActivity.this.appConstants = appConstants;
                        loadOrderingUrl();
                    }
                };

        // initLoader reuses an existing loader with this id, so a restart can deliver already
        // loaded constants instead of starting a new load.
        androidx.loader.app.LoaderManager.getInstance(this).initLoader(loaderId, null, appConstantsCallback);

        final Context context = getApplicationContext();
        final LocationRepository repository = new LocationRepository(new LocationDataSource(
                context), LocationServices.getFusedLocationProviderClient(context));

        Intrinsics.checkNotNullParameter(repository, "repository");
        // take(1) ends the stream after the first location that passes the filter, and
        // onErrorReturn turns an error into a fallback result, so the subscriber gets at most one
        // item and never an error.
        final Observable locationWorker = repository.observeLocation().filter(LocationFilter.INSTANCE)
            .take(1).map(LocationMapper.INSTANCE).onErrorReturn(LocationFallback.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(locationWorker, "repository.locationWithP\u2026      }\n                }");

        locationSubscription = locationWorker.subscribe(
                (rx.functions.Action1<LocationResult>) this::onLocationResult);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any pending location request; onStart subscribes again, but a location kept
        // earlier is not replaced.
        locationSubscription.unsubscribe();
    }

    /**
     * @param result the location result, maybe a failure or success
     */
    public void onLocationResult(final LocationResult result) {

        // Results other than Found leave the location as it is and trigger nothing.
        if (result instanceof LocationResult.Found && location == null) {
            location = ((LocationResult.Found) result).location;
            loadOrderingUrl();
        }
    }

    /**
     * Load the ordering url. If any necessary data is not available, the function will return
     * early and call this method at a later point.
     */
    public final void loadOrderingUrl() {

        if (accessToken == null || appConstants == null || location == null) {
            return;
        }

        // Turns "%@" and positional "$@" placeholders into Java format specifiers: a template part
        // "t=%1$@&lat=%2$@&lng=%3$@" becomes "t=%1$s&lat=%2$s&lng=%3$s".
        final String orderingUrl =
                appConstants.getOnlineOrderUrl().replace("$@", "$s").replace("%@", "%s");

        // Double.toString gives, for example, "42.3601", or scientific notation such as "1.0E-4"
        // for very small values.
        final String latitude =
                null == location ? "" : Double.toString(location.getLatitude());
        final String longitude =
                null == location ? "" : Double.toString(location.getLongitude());

        // Arguments go in the order token, latitude, longitude. If the template cannot be
        // formatted, the exception is caught and onOrderingUrlLoaded is not called.
        try {
            onOrderingUrlLoaded(FragmentKeyUtils.format(orderingUrl, accessToken.getAccessToken(),
                    latitude, longitude));
        } catch (final IllegalFormatException ignored) {
        }
    }

    /**
     * Handle the downgrade-access-token response.
     */
    public static class DowngradeAccessTokenCallback
            extends AbstractDowngradeAccessTokenCallback {

        /**
         * Lets a parceled callback be rebuilt through the Parcel constructor below.
         */
        public static final Parcelable.Creator<DowngradeAccessTokenCallback> CREATOR =
                AbstractParcelableLevelUpWorkerCallback.creatorFor(DowngradeAccessTokenCallback.class);

        public DowngradeAccessTokenCallback(final ApiRequest apiRequest) {
            super(apiRequest, DowngradeAccessTokenCallback.class.getName());
        }

        public DowngradeAccessTokenCallback(Parcel source) {
            super(source);
        }
    }

    /**
     * Called when the ordering url is loaded.
     *
     * @param orderingUrl the ordering url
     */
    public abstract void onOrderingUrlLoaded(String orderingUrl);
}
