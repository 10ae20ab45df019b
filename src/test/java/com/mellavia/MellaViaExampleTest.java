package com.mellavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.selnonex.burgerville.AppLauncher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ac.GalberiaApplication;
import dc.LocalStorage;
import mobileapi.MobileApi;
import zb.MainActivity;

/**
 * The React Native host's part, done by hand: the host application makes the bridge's context,
 * stores its signed-in user and points its mobile API at the stand-in, and JavaScript's calls of
 * the MellaVia module's methods are made with their maps, callbacks and promises; the system's
 * part starts the location service the module asks for and hands it the device's fixes. React
 * Native's classes are the library's; what it makes natively is done here (see
 * {@link ShadowReactNativeHost} and {@link #map}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GalberiaApplication.class, shadows = {MellaViaExampleTest.ShadowDevice.class,
        MellaViaExampleTest.ShadowReactNativeHost.class, MellaViaExampleTest.ShadowReactInstanceManager.class},
        instrumentedPackages = {"com.google.android.gms.location", "com.facebook.react"})
public class MellaViaExampleTest {

    private static final String TOKEN = "Bearer pickup-token";

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private MobileApi api;

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void theModulesMethodsAnswerAndTheServiceReportsArrival() throws Exception {
        final GalberiaApplication app = (GalberiaApplication) RuntimeEnvironment.getApplication();
        api = MobileApi.start(app.e(), app.f());
        LocalStorage.getInstance(app).putString("API_BASE_URL", api.baseUrl());
        LocalStorage.getInstance(app).putString("userData",
                "{\"auth_token\":{\"token\":\"pickup-token\"}}");
        final ReactApplicationContext context = new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
                final DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
                        (name, data) -> events.add(name + " " + data);
                return jsInterface.cast(emitter);
            }
        };
        final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        context.onHostResume(activity);
        ShadowReactInstanceManager.currentReactContext = context;
        final MellaViaModule module = new MellaViaModule(context);
        assertEquals("MellaVia", module.getName());

        // promptForEnableLocationIfNeeded: the location settings dialog's result settles it.
        final List<Object> prompt = Collections.synchronizedList(new ArrayList<>());
        module.promptForEnableLocationIfNeeded(promise(prompt));
        shadowOf(Looper.getMainLooper()).idle();
        context.onActivityResult(activity, 42, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("enabled"), prompt);

        // hasCompletionTimeReached: ten minutes since the status changed, against 5 and 15.
        final String tenMinutesAgo = utc(System.currentTimeMillis() - 600_000);
        final List<Object> answers = new ArrayList<>();
        module.hasCompletionTimeReached(map("{\"updated_at\":\"" + tenMinutesAgo
                + "\",\"threshold\":300000}"), args -> answers.add(args[0]));
        module.hasCompletionTimeReached(map("{\"updated_at\":\"" + tenMinutesAgo
                + "\",\"threshold\":900000}"), args -> answers.add(args[0]));
        assertEquals(Arrays.asList(true, false), answers);

        // updateUserStatus: the user's order takes the new status; an unknown order is refused.
        api.placeOrder(TOKEN, "501", "12", "ready", "claimed");
        final List<Object> settled = Collections.synchronizedList(new ArrayList<>());
        module.updateUserStatus(map("{\"user_location\":{\"status\":\"enroute\"}}"), "501",
                promise(settled));
        module.updateUserStatus(map("{\"user_location\":{\"status\":\"enroute\"}}"), "999",
                promise(settled));
        AppLauncher.waitFor(() -> settled.size() == 2);
        assertTrue(settled.contains("rejected Not Update"));
        assertEquals("enroute", new JSONObject(settled.get(settled.get(0).equals(
                "rejected Not Update") ? 1 : 0).toString()).getJSONObject("customer_status")
                .getString("status"));

        // startMellaViaService: the system starts the service; at the store it reports arrival.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.52031);
        fix.setLongitude(-122.67721);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        final ServiceController<LocationService> service = Robolectric.buildService(LocationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationService.class), service.get().onBind(null));
        final JsonObject order = api.orderOf("501");
        module.startMellaViaService(map("{\"orderData\":" + order + ",\"store_latitude\":45.5202,"
                + "\"store_longitude\":-122.6771,\"updateInterval\":5000,\"displacement\":30,"
                + "\"nearby_minutes\":5,\"allow_location_before_nearby\":false,"
                + "\"pickup_auto_order_complete_mobile\":false,"
                + "\"pickup_geofence_presence_threshold\":60,\"arrival_radius\":100,"
                + "\"arrival_geofence\":[]}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        service.withIntent(shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AppLauncher.waitFor(() -> !events.isEmpty());

        final JsonObject arrived = api.orderOf("501").getAsJsonObject("customer_status");
        assertEquals("arrived", arrived.get("status").getAsString());
        assertEquals(45.52031, arrived.get("lat").getAsDouble(), 1e-6);
        assertTrue(events.get(0).startsWith(MellaViaEvents.USER_STATUS_CHANGE + " {"));
        assertEquals("arrived", new JSONObject(events.get(0).substring(
                MellaViaEvents.USER_STATUS_CHANGE.length() + 1)).getJSONObject("customer_status")
                .getString("status"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The service's notification is on a channel that shows it (one of no importance is refused).
        assertEquals(NotificationManager.IMPORTANCE_LOW, app.getSystemService(NotificationManager.class)
                .getNotificationChannel("Location Service").getImportance());

        // stopMellaViaService without an active order stops the service outright.
        module.stopMellaViaService(map("{\"hasActiveOrder\":false}"));
        assertEquals(LocationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    private static JavaOnlyMap map(final String json) throws JSONException {
        return map(new JSONObject(json));
    }

    /**
     * A JavaScript object as the bridge hands it to a method. The bridge's map (ReadableNativeMap)
     * is made natively; its Java-only counterpart here prints itself as the native one does, the
     * object's JSON under "NativeMap".
     */
    private static JavaOnlyMap map(final JSONObject object) throws JSONException {
        final JavaOnlyMap map = new JavaOnlyMap() {
            @Override
            public String toString() {
                return "{ NativeMap: " + object + " }";
            }
        };
        for (final Iterator<String> keys = object.keys(); keys.hasNext();) {
            final String key = keys.next();
            final Object value = object.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, map((JSONObject) value));
            } else if (value instanceof JSONArray) {
                final List<Object> items = new ArrayList<>();
                for (int i = 0; i < ((JSONArray) value).length(); i++) {
                    items.add(((JSONArray) value).get(i));
                }
                map.putArray(key, JavaOnlyArray.from(items));
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else {
                map.putString(key, object.isNull(key) ? null : value.toString());
            }
        }
        return map;
    }

    private static String utc(final long time) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    /** JavaScript's promise: each way of settling it adds its value, or the rejection's message. */
    private static Promise promise(final List<Object> settled) {
        return new Promise() {
            @Override
            public void resolve(final Object value) {
                settled.add(value);
            }

            @Override
            public void reject(final String code, final String message, final Throwable e,
                    final WritableMap userInfo) {
                settled.add("rejected " + message);
            }

            @Override
            public void reject(final String code, final String message) {
                reject(code, message, null, null);
            }

            @Override
            public void reject(final String code, final Throwable e) {
                reject(code, e.getMessage(), e, null);
            }

            @Override
            public void reject(final String code, final String message, final Throwable e) {
                reject(code, message, e, null);
            }

            @Override
            public void reject(final Throwable e) {
                reject(null, e.getMessage(), e, null);
            }

            @Override
            public void reject(final Throwable e, final WritableMap userInfo) {
                reject(null, e.getMessage(), e, userInfo);
            }

            @Override
            public void reject(final String code, final WritableMap userInfo) {
                reject(code, null, null, userInfo);
            }

            @Override
            public void reject(final String code, final Throwable e, final WritableMap userInfo) {
                reject(code, e.getMessage(), e, userInfo);
            }

            @Override
            public void reject(final String code, final String message, final WritableMap userInfo) {
                reject(code, message, null, userInfo);
            }

            @Override
            public void reject(final String message) {
                reject(null, message, null, null);
            }
        };
    }

    /**
     * The host's React Native instance. On a device the instance manager is made at the host's
     * start and builds the running React context natively: SoLoader, the JavaScript engine and the
     * bridge (CatalystInstanceImpl) are Android .so libraries. On the JVM SoLoader.init already
     * fails (Robolectric's app has no native library directory), so the instance manager is made
     * without its constructor and its running context is the one the host's part sets up.
     */
    @Implements(ReactNativeHost.class)
    public static class ShadowReactNativeHost {

        @Implementation
        protected ReactInstanceManager getReactInstanceManager() {
            return Shadow.newInstanceOf(ReactInstanceManager.class);
        }
    }

    /** See {@link ShadowReactNativeHost}: the running React context. */
    @Implements(ReactInstanceManager.class)
    public static class ShadowReactInstanceManager {

        static volatile ReactContext currentReactContext;

        @Implementation
        protected ReactContext getCurrentReactContext() {
            return currentReactContext;
        }
    }

    /** The device's fused location: each request for updates gets the last known fix. */
    @Implements(FusedLocationProviderClient.class)
    public static class ShadowDevice {

        @Implementation
        protected Task<Void> requestLocationUpdates(final LocationRequest request,
                final LocationCallback callback, final Looper looper) {
            final Location fix = ((LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            new Handler(looper).post(() -> callback.onLocationResult(
                    LocationResult.create(Collections.singletonList(fix))));
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(final LocationCallback callback) {
            return Tasks.forResult(null);
        }
    }
}
