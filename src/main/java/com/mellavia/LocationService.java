/*
 * Runs as a foreground Android service that follows a customer's position during a pickup order
 * and moves the customer status on the server through enroute, nearby, arrived and completed.
 * onStartCommand reads a JSON extra holding order and store settings, opens a Pusher connection
 * whose private channel relays order events to React Native, and registers a fused location
 * callback on the main looper. Each fix is checked against the store's polygon geofence or arrival
 * radius, or else against a Distance Matrix estimate fetched on a worker thread. Status changes go
 * out as PUT requests, and their responses replace the shared orderData. The onNetworkThread flag
 * pauses fix handling while a request is in flight, and setOrderData stops the service once the
 * order reaches its end status.
 */
package com.mellavia;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import bc.ApiConfig;

import com.facebook.react.bridge.ReactContext;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.google.maps.model.DistanceMatrixElement;
import com.mellavia.helper.CustomPusherHttpAuth;
import com.mellavia.helper.DistanceMatrixCallback;
import com.mellavia.helper.DistanceMatrixWrapper;
import com.mellavia.helper.HttpServiceInteractor;
import com.mellavia.helper.LocationServiceHelper;
import com.mellavia.helper.MellaViaUtility;
import com.mellavia.model.Order;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PrivateChannel;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

import ac.GalberiaApplication;

import ec.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import zb.MainActivity;

import dc.LocalStorage;

/**
 * Clients bind through LocationServiceBinder to reach this instance directly, and onStartCommand
 * decides between starting tracking and reporting a final status before stopping.
 */
public class LocationService extends Service {

    /**
     * Serves as both the id and the visible name of the notification channel created on API 26 and
     * later.
     */
    private static final String DEFAULT_CHANNEL_NAME = "Location Service";
    public final String TAG = "PUNCHHPICKUPANDROID";
    @NonNull
    private final IBinder locationServiceBinder = new LocationServiceBinder();
    /**
     * A new callback is built on each startLocationTracking call and kept here, so that
     * removeLocationUpdates can unregister that same instance.
     */
    private LocationCallback locationCallback;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private Context appContext;
    /**
     * Written only through setOrderData, so every new value passes its end-of-tracking check; it
     * is null after removeLocationUpdates runs.
     */
    private Order orderData;
    /**
     * Holds the Pusher private channel name read from the order JSON; it is used to subscribe once
     * connected and to unsubscribe on stop.
     */
    private String channelName;
    /**
     * Milliseconds, because LocationRequest counts intervals in milliseconds;
     * startLocationTracking replaces it from "updateInterval" before updates are requested.
     */
    private int UPDATE_INTERVAL = 2000;
    /**
     * Smallest movement in meters before a new fix is delivered; it is replaced from
     * "displacement" on start.
     */
    private int DISPLACEMENT = 20;
    /**
     * Meters derived from the first Distance Matrix answer; it stays zero until then, and once the
     * straight-line distance to the store falls to this value, checkNearbyStatus asks for a fresh
     * estimate.
     */
    private double bestMatchIteration = 0;
    /**
     * Road distance in meters from the first successful Distance Matrix answer. Zero means there
     * is no baseline yet, so the next answer records one instead of changing status.
     */
    private double firstTimeUserDistance = 0;
    /**
     * Set when updateCustomerState starts a request and cleared when it fails or is answered;
     * fixes arriving in between are skipped so one change is not sent twice.
     */
    private boolean onNetworkThread = false;
    private boolean enableLocationData = false;
    private boolean enableOrderAutoCompletion = false;
    /**
     * Milliseconds, from the configured seconds times 1000; an arrived or waiting customer must
     * keep that status for longer than this before auto-completion.
     */
    private int geofencePresenceThreshold = 0;
    private Pusher pusher;
    /**
     * Last delivered fix, kept so that updateLocationStatus can attach coordinates even when
     * called from an availability event.
     */
    private Location location;
    private PrivateChannel privateChannel;

    /**
     * Returns at once without a request when the key is empty or the literal text "null".
     * Otherwise it asks for road distance and travel time from the fix to the store on a new
     * thread, so the location callback is not blocked.
     */
    private void calculateDistanceMatrix(final int allowanceTime, final LatLng storeLatLng, final Location location) {
        final String geocodeApiKey = getGeocodeApiKey();
        if (TextUtils.isEmpty(geocodeApiKey) || geocodeApiKey.equals("null")) {
            return;
        }

        new Thread(() -> {
            DistanceMatrixWrapper distanceMatrixWrapper = new DistanceMatrixWrapper(geocodeApiKey, new DistanceMatrixCallback() {
                @Override
                public void onDistanceEvaluationSuccess(DistanceMatrixElement distanceMatrixElement) {
                    // The first answer only sets the baseline. For example, 6000 m and 900 s with
                    // allowanceTime 5 give 15 minutes at 400 m per minute; since 900 exceeds 300
                    // seconds, 10 minutes are used, so bestMatchIteration is 4000 m. A 240 s trip
                    // would keep 5 minutes, giving 1500 × 5 = 7500 m.
                    if (firstTimeUserDistance == 0) {
                        firstTimeUserDistance = (double) distanceMatrixElement.distance.inMeters;
                        double minutesResponse = distanceMatrixElement.duration.inSeconds / 60d;
                        double metersInEachMinute = firstTimeUserDistance / minutesResponse;
                        double minutesToConsider;
                        if (distanceMatrixElement.duration.inSeconds > (allowanceTime * 60)) {
                            minutesToConsider = minutesResponse - (double) allowanceTime;
                        } else {
                            minutesToConsider = allowanceTime;
                        }
                        bestMatchIteration = metersInEachMinute * minutesToConsider;
                    } else {
                        // Later answers need the road distance to have shrunk by at least 1/150 of
                        // the baseline, for example to 5960 m from 6000 m. Nearby also needs the
                        // travel time within allowanceTime minutes; otherwise enroute is sent if
                        // it is not already the status. Both checks read the shared orderData from
                        // this worker thread.
                        if (!MellaViaUtility.isCustomerNearby(getOrderData()) && distanceMatrixElement.duration.inSeconds <= (allowanceTime * 60) && distanceMatrixElement.distance.inMeters <= firstTimeUserDistance - (firstTimeUserDistance / 150)) {
                            updateCustomerState("nearby", distanceMatrixElement.distance.inMeters, distanceMatrixElement.duration.inSeconds, location);
                        } else if (!MellaViaUtility.isCustomerEnroute(getOrderData()) && distanceMatrixElement.distance.inMeters <= firstTimeUserDistance - (firstTimeUserDistance / 150)) {
                            updateCustomerState("enroute", distanceMatrixElement.distance.inMeters, distanceMatrixElement.duration.inSeconds, location);
                        }
                    }
                }

                @Override
                public void onDistanceEvaluationFailed(String errorMessage) {}
            });

            // Uses the fix captured when this call was made, not the field, so a newer fix
            // arriving meanwhile does not change this request.
            distanceMatrixWrapper.evaluateDistanceMatrix(new LatLng(location.getLatitude(), location.getLongitude()), storeLatLng);
        }).start();
    }
    
    /**
     * Handles a fix that lies outside the arrival area. A customer already nearby only has the
     * position relayed over Pusher, and with no baseline an estimate is always requested. With a
     * baseline, a new estimate is requested when the status is not yet enroute, or when the
     * straight-line distance is within bestMatchIteration or within six times the arrival radius
     * (300 m for the default 50 m). A far-off enroute customer triggers no request.
     */
    private void checkNearbyStatus(final LatLng storeLatLng, final Location location, double geofenceDistanceChecker, double defaultArrivedDistance, int allowanceTime) {
        if (MellaViaUtility.isCustomerNearby(getOrderData())) {
            triggerLocationServer(location);
        } else if (firstTimeUserDistance == 0) {
            calculateDistanceMatrix(allowanceTime, storeLatLng, location);
        } else if (!MellaViaUtility.isCustomerEnroute(getOrderData()) || (geofenceDistanceChecker <= bestMatchIteration) || (geofenceDistanceChecker <= defaultArrivedDistance * 6)) {
            calculateDistanceMatrix(allowanceTime, storeLatLng, location);
        }
    }    

    private boolean customerCrossedGeofence(final Location location, final List<LatLng> polyGonGeofenceList, final double storeLocationDistanceChecker) {
        // Is true only when a polygon exists, the point lies outside it using geodesic edges, and
        // the store is more than 100 m away in a straight line. With an empty polygon it is never
        // true, so auto-completion needs a polygon.
        return polyGonGeofenceList != null && !polyGonGeofenceList.isEmpty() && !PolyUtil.containsLocation(new LatLng(location.getLatitude(), location.getLongitude()), polyGonGeofenceList, true) && storeLocationDistanceChecker > 100;
    }

    /*
     * Connects to pusher and subscribes to the order channel once connected.
     */
    private void establishPusherConnection(JSONObject data) {
        // A missing key or a failure while building the client is logged outside production and
        // leaves pusher null, which removeLocationUpdates checks for.
        try {
            String pusherAppId = data.getString("pusher_app_key");
            String pusherCluster = data.getString("pusher_cluster");

            // Private channel subscriptions are authorized by the app's own server endpoint under
            // the API base URL.
            CustomPusherHttpAuth customPusherHttpAuth = new CustomPusherHttpAuth(appContext, (ApiConfig.getBaseUrl() + "/api/mobile/pusher/auth"));
            PusherOptions options = new PusherOptions().setCluster(pusherCluster).setAuthorizer(customPusherHttpAuth);
            options.setEncrypted(true);
            pusher = new Pusher(pusherAppId, options);

            // Subscribing Channel
            pusher.connect(new ConnectionEventListener() {
                @Override
                public void onConnectionStateChange(ConnectionStateChange change) {
                    System.out.println("State changed to " + change.getCurrentState() +
                            " from " + change.getPreviousState());
                    // Subscribes on every move into CONNECTED, reconnects included; registering
                    // for ConnectionState.ALL lets every transition reach this listener.
                    if (change.getCurrentState().equals(ConnectionState.CONNECTED)) {
                        subscribePrivateChannel(channelName);
                    }
                }

                @Override
                public void onError(String message, String code, Exception e) {
                    System.out.println("There was a problem connecting!" + message);
                }
            }, ConnectionState.ALL);
        } catch (Exception ex) {
            if (!GalberiaApplication.getInstance().isProduction()) {
                Log.d(TAG, "Exception while getting pusher headers: " + ex.getMessage());
            }
        }
    }

    /**
     * Returns null when no "cardData" is stored, it is not valid JSON, or the key is missing. With
     * org.json, a JSON null value comes back as the text "null", which calculateDistanceMatrix
     * also rejects.
     */
    private String getGeocodeApiKey() {
        String cardData = LocalStorage.getInstance(getApplicationContext()).getString("cardData");
        String geocodeApiKey = null;

        if (!TextUtils.isEmpty(cardData) && JsonUtils.isValidJson(cardData)) {
            try {
                geocodeApiKey = (new JSONObject(cardData)).getString("android_geocode_api_key");
            } catch (Exception e) {
                if (!GalberiaApplication.getInstance().isProduction()) {
                    e.printStackTrace();
                }
            }
        }
        
        return geocodeApiKey;
    }

    private boolean hasThresholdReached() {
        // A difference of zero never counts as reached; otherwise the elapsed time since the last
        // status change must exceed geofencePresenceThreshold.
        final long diffBetweenStatusUpdate = MellaViaUtility.getInstance(appContext).getDiffBetweenStatusUpdate(orderData.getCustomerStatus().getUpdatedAt());
        return diffBetweenStatusUpdate != 0 && diffBetweenStatusUpdate > geofencePresenceThreshold;
    }

    private List<LatLng> parseArrivalGeoFenceArray(JSONArray geofenceArray) {
        // A null or empty array gives an empty list, which switches arrival detection to radius
        // mode. A point that fails to parse is skipped, so one bad entry shrinks the polygon
        // rather than ending setup.
        List<LatLng> polyGonGeofenceList = new ArrayList<>();
        if (geofenceArray != null && geofenceArray.length() > 0) {
            for (int i = 0; i < geofenceArray.length(); i++) {
                try {
                    JSONObject point = geofenceArray.getJSONObject(i);
                    polyGonGeofenceList.add(new LatLng(point.getDouble("lat"), point.getDouble("lng")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return polyGonGeofenceList;
    }

    /**
     * Stops location updates and the pusher connection, then stops the service.
     */
    private void removeLocationUpdates() {
        // The order matters: updates stop first so no fix arrives while the Pusher connection and
        // foreground state are torn down, and a throw at any step skips the steps after it.
        try {
            // stop location updates
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);

            // stop pusher
            if (pusher != null) {
                pusher.unsubscribe(channelName);
                pusher.disconnect();
            }

            stopForeground(true);
            stopSelf();
            // Clearing the order last makes onLocationResult ignore any fix already queued,
            // because it checks getOrderData for null.
            setOrderData(null);
        } catch (Exception ex) {
            if (!GalberiaApplication.getInstance().isProduction()) {
                ex.printStackTrace();
            }
        }
    }

    private void requestLocationUpdates() {
        // Fixes are delivered on the main looper, so onLocationResult runs on the main thread.
        // Without fine location permission no request is made, and the service stays in the
        // foreground without fixes.
        final LocationRequest mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(UPDATE_INTERVAL)
                .setSmallestDisplacement(DISPLACEMENT);

        int fineLocationPermissionStatus = ContextCompat.checkSelfPermission(GalberiaApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (fineLocationPermissionStatus == PackageManager.PERMISSION_GRANTED) {
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    private void setMellaViaOrderData(JSONObject orderData) {
        // A null order is ignored. Going through setOrderData means an order that already has its
        // end status stops the service straight away.
        if (orderData != null) {
            setOrderData((MellaViaUtility.getInstance(appContext)).getOrderObject(orderData.toString()));
        }
    }

    private void startLocationTracking(Intent intent) {
        // Keys are read in order, so a missing required key ends setup at that point, after the
        // Pusher connection and order data may already be set. A null intent, which START_STICKY
        // restarts can deliver, makes the first read throw, and the catch only logs.
        try {
            appContext = GalberiaApplication.getInstance();
            String orderData = intent.getStringExtra("locationData");
            JSONObject data = new JSONObject(orderData);
            JSONObject orderJson = data.getJSONObject("orderData");
            channelName = orderJson.getString("channel_name");

            establishPusherConnection(data);
            setMellaViaOrderData(orderJson);

            // Getting store location coordinates
            double storeLatitude = data.getDouble("store_latitude");
            double storeLongitude = data.getDouble("store_longitude");
            final LatLng storeLatLng = new LatLng(storeLatitude, storeLongitude);

            // Getting Location Update Interval from Store Details
            UPDATE_INTERVAL = data.getInt("updateInterval");

            // Setting displacement for location updates
            DISPLACEMENT = data.getInt("displacement");

            // Get store allowance time to trigger nearby
            final int allowanceTime = data.getInt("nearby_minutes");

            // get flag to store/send location data even before nearby
            enableLocationData = data.getBoolean("allow_location_before_nearby");

            // get flag to complete order automatically on mobile once user crossed the threshold level of arrival_radius
            enableOrderAutoCompletion = data.getBoolean("pickup_auto_order_complete_mobile");

            // get geofence presence threshold
            geofencePresenceThreshold = data.getInt("pickup_geofence_presence_threshold") * 1000;

            // The extra gives yards, which are converted to meters; an absent, null or zero value
            // falls back to a 50 m default.
            double arrivalRadius = 0;
            if (data.has("arrival_radius") && !data.isNull("arrival_radius")) {
                arrivalRadius = MellaViaUtility.getInstance(appContext).convertYardsToMeter(data.getDouble("arrival_radius"));
            }
            if (arrivalRadius == 0) {
                // if we didn't get any arrival_radius in order data than set default
                arrivalRadius = 50d;
            }

            // getJSONArray throws when "arrival_geofence" is absent, so the key must be present
            // even when the polygon is empty.
            JSONArray geofenceArray = data.getJSONArray("arrival_geofence");
            final List<LatLng> polyGonGeofenceList = parseArrivalGeoFenceArray(geofenceArray);
            // Unregisters the previous callback before it is replaced, so a repeated start command
            // does not leave two callbacks delivering fixes.
            if (fusedLocationProviderClient != null && locationCallback != null) {
                fusedLocationProviderClient.removeLocationUpdates(locationCallback);
            }
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            // The anonymous callback can only capture an effectively final value, and
            // arrivalRadius is reassigned above.
            final double defaultArrivedDistance = arrivalRadius;

            locationCallback = new LocationCallback() {
                @Override
                public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                    // When Play services reports no location, LocationServiceHelper gets a second
                    // check that may override it. The result goes to the server without stopping
                    // tracking and is also logged as a toggle event.
                    super.onLocationAvailability(locationAvailability);
                    boolean isLocationAvailable = locationAvailability.isLocationAvailable();
                    if (isLocationAvailable == false) {
                        isLocationAvailable = LocationServiceHelper.getInstance(appContext).isLocationAvailable();
                    }

                    updateLocationStatus(isLocationAvailable, false);

                    String eventAction = isLocationAvailable ? "pickup_location_on" : "pickup_location_off";
                    MellaViaUtility.getInstance(appContext).logLocationToggleEvent(eventAction, getOrderData());
                }

                @Override
                public void onLocationResult(@NotNull LocationResult locationResult) {
                    super.onLocationResult(locationResult);

                    if (getOrderData() != null) {
                        location = locationResult.getLastLocation();
                        // A fix without accuracy is reported to the server as location unavailable
                        // and is not used for geofencing.
                        if (!location.hasAccuracy()) {
                            updateLocationStatus(false, false);
                            return;
                        }

                        // Skips the fix while a status request is pending, so the same transition
                        // is not posted again before the response updates orderData.
                        if (!onNetworkThread) {
                            // Getting user current location
                            final LatLng userCurrentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                            double storeLocationDistanceChecker = SphericalUtil.computeDistanceBetween(userCurrentLocation, storeLatLng);

                            // Once arrived or waiting, no further progression happens here. With
                            // auto-completion on, leaving the polygon by more than 100 m after the
                            // presence threshold sends completed.
                            if (MellaViaUtility.isCustomerArrived(getOrderData()) || MellaViaUtility.isCustomerWaiting(getOrderData())) {
                                if (enableOrderAutoCompletion) {
                                    if (customerCrossedGeofence(location, polyGonGeofenceList, storeLocationDistanceChecker) && hasThresholdReached()) {
                                        updateCustomerState("completed", 0, 0, location);
                                    }
                                }
                                return;
                            }

                            // A polygon, when present, takes precedence over the radius. Inside
                            // it, arrived is sent with the straight-line distance and a fixed 30
                            // s, which updateCustomerState turns into 0.5 minutes.
                            if (!polyGonGeofenceList.isEmpty()) {
                                if (PolyUtil.containsLocation(new LatLng(location.getLatitude(), location.getLongitude()), polyGonGeofenceList, true)) {
                                    updateCustomerState("arrived", (long) storeLocationDistanceChecker, 30, location);
                                } else {
                                    checkNearbyStatus(storeLatLng, location, storeLocationDistanceChecker, defaultArrivedDistance, allowanceTime);
                                }
                            } else if (storeLocationDistanceChecker <= defaultArrivedDistance) {
                                updateCustomerState("arrived", (long) storeLocationDistanceChecker, 30, location);
                            } else {
                                checkNearbyStatus(storeLatLng, location, storeLocationDistanceChecker, defaultArrivedDistance, allowanceTime);
                            }
                        }
                    }
                }
            };

            // Android 10 and later take a foreground service type, and the location type is passed
            // there. Notification id 1 is reused on each start, so one notification is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(1, getNotification());
            }
            requestLocationUpdates();
        } catch (Exception ex) {
            if (!GalberiaApplication.getInstance().isProduction()) {
                ex.printStackTrace();
            }
        }
    }

    private void subscribePrivateChannel(String channelName) {
        try {
            // Stored so that bindToEvents and triggerLocationServer can check isSubscribed before
            // using the channel.
            privateChannel = pusher.subscribePrivate(channelName, new PrivateChannelEventListener() {
                @Override
                public void onSubscriptionSucceeded(String channelName) {
                    // Binds to an event named after the order; if no order data is set yet, the
                    // name becomes "order_null" through string concatenation.
                    String serviceOrderId = getActivatedServiceOrderId();
                    bindToEvents("order_" + serviceOrderId);
                }

                @Override
                public void onEvent(PusherEvent event) {
                    String data = event.getData();
                    String eventType = event.getEventName();
                }

                @Override
                public void onAuthenticationFailure(String message, Exception e) {}
            });
        } catch (Exception ex) {
            if (!GalberiaApplication.getInstance().isProduction()) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sends the current location and status as a client event on the
     * subscribed pusher channel.
     */
    private void triggerLocationServer(Location location) {
        try {
            // The status is read before the subscription check, so missing order data throws here
            // and is only logged. Pusher requires client-triggered event names to start with
            // "client-", and event_type follows the status, for example "customer_nearby".
            String status = getOrderData().getCustomerStatus().getStatus();
            if ((privateChannel != null) && privateChannel.isSubscribed()) {
                JSONObject jsonObject = new JSONObject();
                JSONObject customerStatus = new JSONObject();
                customerStatus.put("lat", location.getLatitude());
                customerStatus.put("long", location.getLongitude());
                customerStatus.put("status", status);
                customerStatus.put("location_service", true);
                jsonObject.put("customer_status", customerStatus);
                jsonObject.put("event_type", "customer_" + status);

                privateChannel.trigger("client-order_" + getActivatedServiceOrderId(), jsonObject.toString());
            }
        } catch (Exception ex) {
            if (!GalberiaApplication.getInstance().isProduction()) {
                ex.printStackTrace();
            }
        }
    }

    private void updateLocationStatus(boolean isLocationAvailable, boolean removeLocationUpdates) {
        try {
            // Reports availability without changing the status. Coordinates are attached only when
            // a fix exists, location is available, and either early sharing is on or the status is
            // arrived or nearby. When removeLocationUpdates is true, the stop happens after the
            // request finishes, or right away if building the payload throws.
            String status = getOrderData().getCustomerStatus().getStatus();
            JSONObject jsonObject = new JSONObject();
            JSONObject user_location = new JSONObject();

            if ((location != null) && isLocationAvailable && (enableLocationData || status.equals("arrived") || status.equals("nearby"))) {
                user_location.put("lat", location.getLatitude());
                user_location.put("long", location.getLongitude());
            }

            user_location.put("status", status);
            user_location.put("location_service", isLocationAvailable);
            jsonObject.put("user_location", user_location);
            makeUpdateCustomerStateCall(jsonObject, removeLocationUpdates);
        } catch (Exception ex) {
            if (removeLocationUpdates) {
                removeLocationUpdates();
            }
            if (!GalberiaApplication.getInstance().isProduction()) {
                ex.printStackTrace();
            }
        }
    }

    public void bindToEvents(final String order_id) {
        // Binds only when the channel is subscribed. An "order_completed" event_type stops
        // tracking, and every event's raw data is still passed to React Native, including that one
        // after the stop.
        if ((privateChannel != null) && privateChannel.isSubscribed()) {
            privateChannel.bind(order_id, new PrivateChannelEventListener() {
                @Override
                public void onEvent(PusherEvent event) {
                    try {
                        JSONObject jsonObject = new JSONObject(event.getData());
                        String eventType = jsonObject.getString("event_type");
                        if (eventType.equals("order_completed")) {
                            removeLocationUpdates();
                        }

                        // emit event
                        ReactContext reactContext = ((GalberiaApplication) getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                        MellaViaEvents.emitUserStatusChange(reactContext, event.getData());
                    } catch (Exception ex) {
                        if (!GalberiaApplication.getInstance().isProduction()) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSubscriptionSucceeded(String channelName) {}

                @Override
                public void onAuthenticationFailure(String message, Exception e) {}
            });
        }
    }

    public String getActivatedServiceOrderId() {
        // Callers concatenate the result, so a missing order appears as the text "null" in URLs
        // and event names.
        if (orderData != null) {
            return getOrderData().getGalberiaOrderId();
        }

        return null;
    }

    protected Notification getNotification() {
        // Tapping the notification opens MainActivity, while the action button sends this service
        // a start command with "stopService", which onStartCommand turns into a final status
        // report followed by a stop.
        Intent intent = new Intent(GalberiaApplication.getInstance(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(GalberiaApplication.getInstance(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Intent stopSelf = new Intent(GalberiaApplication.getInstance(), LocationService.class);
        stopSelf.putExtra("stopService", true);
        PendingIntent stopServicePendingIntent = PendingIntent.getService(GalberiaApplication.getInstance(), 0, stopSelf, PendingIntent.FLAG_IMMUTABLE);

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The action label is read through appContext, which startLocationTracking sets before it
        // calls this method.
        Notification.Builder mBuilder = new Notification.Builder(GalberiaApplication.getInstance())
                .setSmallIcon(R.drawable.notification_icon).setColor(ContextCompat.getColor(this, R.color.notification_color))
                .setContentTitle(getString(R.string.pickup_notification_title))
                .setContentText(getString(R.string.pickup_notification_message))
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.notification_icon, appContext.getString(R.string.pickup_notification_stop_button), stopServicePendingIntent)
                .setPriority(Notification.PRIORITY_MIN)
                .setShowWhen(true)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setOngoing(true);

        // Shadows the Pusher channel field; here it is only the notification channel id and name.
        String channelName = DEFAULT_CHANNEL_NAME;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // With IMPORTANCE_LOW, the channel's notification shows without sound. The channel id
            // and name are both "Location Service".
            NotificationChannel channel = new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_LOW);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            mBuilder.setChannelId(channelName);
        }

        Notification.BigTextStyle style = new Notification.BigTextStyle(mBuilder);
        return style.build();
    }

    @NonNull
    public Order getOrderData() {
        return orderData;
    }

    /**
     * Sends a PUT to the order endpoint on a new thread. A 200 or 201 response with a non-empty
     * body replaces orderData through setOrderData, which may stop the service, and then logs the
     * order and emits the body to React Native.
     */
    public void makeUpdateCustomerStateCall(final JSONObject postData, final boolean removeLocationService) {
        new Thread(() -> {
            try {
                HttpServiceInteractor httpServiceInteractor = new HttpServiceInteractor(appContext);
                String url = ApiConfig.getBaseUrl() + "/api/mobile/orders/" + getActivatedServiceOrderId();
                httpServiceInteractor.putJSONObjectRequest(url, postData, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        onNetworkThread = false;
                        if (removeLocationService) {
                            removeLocationUpdates();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // isSuccessful accepts any 2xx, but only 200 and 201 bodies are parsed; a
                        // 204, for example, just clears the flag without updating the order.
                        if (response.isSuccessful()) {
                            ResponseBody responseBody = response.body();

                            if (responseBody != null && (response.code() == 200 || response.code() == 201)) {
                                String responseString = null;
                                try {
                                    responseString = responseBody.string();
                                } catch (IOException e) {
                                    if (!GalberiaApplication.getInstance().isProduction()) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!TextUtils.isEmpty(responseString)) {
                                    Order orderObject = MellaViaUtility.getInstance(appContext).getOrderObject(responseString);
                                    setOrderData(orderObject);

                                    // For logging the switches on the Firebase
                                    MellaViaUtility.getInstance(appContext).logFirebaseEvent(orderObject, true);

                                    // emit events
                                    try {
                                        ReactContext reactContext = ((GalberiaApplication) getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                                        MellaViaEvents.emitUserStatusChange(reactContext, responseString);
                                    } catch (Exception ex) {
                                        if (!GalberiaApplication.getInstance().isProduction()) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }

                        // Cleared on every answered request, successful or not, so fix handling
                        // resumes; the body is closed here for every response code.
                        onNetworkThread = false;
                        response.body().close();
                        // Stopping comes last so that the order update and events from this
                        // response are handled first.
                        if (removeLocationService) {
                            removeLocationUpdates();
                        }
                    }
                });
            } catch (Exception ex) {
                if (!GalberiaApplication.getInstance().isProduction()) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns the binder so that bound clients can call getService.
        return locationServiceBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the same teardown as the stop paths, so destroying the service unregisters location
        // updates and the Pusher connection.
        removeLocationUpdates();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // The stop action first reports location_service false with the current status, then stops
        // once the request completes. Any other command, including a null intent from a sticky
        // restart, goes to startLocationTracking.
        if ((intent != null) && intent.getBooleanExtra("stopService", false)) {
            updateLocationStatus(false, true);
        } else {
            startLocationTracking(intent);
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void setOrderData(Order orderData) {
        this.orderData = orderData;

        // The end point depends on auto-completion: with it, tracking continues past arrived until
        // completed, so the leave-geofence check can run; without it, arrived ends tracking.
        if (enableOrderAutoCompletion) {
            if (MellaViaUtility.isCustomerCompleted(orderData)) {
                removeLocationUpdates();
            }
        } else {
            if (MellaViaUtility.isCustomerArrived(orderData)) {
                removeLocationUpdates();
            }
        }
    }

    /**
     * Returns the running service instance to clients bound through onBind.
     */
    public class LocationServiceBinder extends Binder {
        @NonNull
        public LocationService getService() {
            return LocationService.this;
        }
    }

    // Sends a status change with distance and arrival time to the server
    public void updateCustomerState(String status, long distance, long time, Location location) {
        try {
            // A status equal to the current one is ignored, so repeated fixes do not resend it.
            // The flag is set before the payload is built and reset in the catch. Distance goes
            // from meters to kilometers and time from seconds to minutes as strings, so 1500 m and
            // 30 s become "1.5" and "0.5".
            if (!status.equals(getOrderData().getCustomerStatus().getStatus())) {
                onNetworkThread = true;

                JSONObject jsonObject = new JSONObject();
                JSONObject userLocation = new JSONObject();
                if (enableLocationData || status.equals("arrived") || status.equals("nearby")) {
                    userLocation.put("lat", location.getLatitude());
                    userLocation.put("long", location.getLongitude());
                }
                userLocation.put("status", status);
                userLocation.put("distance", "" + (distance / 1000f));
                userLocation.put("arrival_time", "" + (time / 60f));
                userLocation.put("location_service", true);
                userLocation.put("completion_source", "mobile-location");
                jsonObject.put("user_location", userLocation);
                makeUpdateCustomerStateCall(jsonObject, false);
            }
        } catch (Exception ex) {
            if (!GalberiaApplication.getInstance().isProduction()) {
                ex.printStackTrace();
            }

            onNetworkThread = false;
        }
    }
}
