/*
 * Decides whether to start a background location service for a pending pickup order, and also
 * supplies order-status, permission and analytics helpers. A push payload stores an order id under
 * "ORDER_SERVICE_PENDING". checkForPickupAction later reads that id, and getActiveOrder fetches
 * the order on a worker thread. The service starts only when it is not already in the foreground,
 * fine location is granted, GPS is on and the order passes hasOrderPickupEligible. The start
 * parameters merge the order JSON with the stored "cardData" settings and the store entry that
 * matches the order's store number.
 */
package com.mellavia.helper;

import ac.GalberiaApplication;

import bc.ApiConfig;

import org.joda.time.format.DateTimeFormat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.mellavia.LocationService;
import com.mellavia.model.Order;

import dc.LocalStorage;

import ec.JsonUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;

public class MellaViaUtility {
  /**
   * Created lazily by getInstance, so the context given on the first call is kept for every later
   * caller and later contexts are ignored.
   */
  private static MellaViaUtility INSTANCE;
  /**
   * Used for every storage, system-service, permission and analytics call, so it must stay valid
   * as long as the shared instance is used.
   */
  private Context reactContext;

  public MellaViaUtility(Context reactContext) {
    this.reactContext = reactContext;
  }

  /**
   * All work runs on a new thread. If any of the three guard checks fails, nothing is requested.
   * Network failures reach an empty onFailure, so the stored order data is neither retried nor
   * cleared.
   */
  private void getActiveOrder(final String order_id) {
    Thread thread = new Thread(() -> {
      if (!isLocationServiceRunning(LocationService.class) && isPermissionGranted() && isGPSEnabled()) {
        try {
          HttpServiceInteractor serviceInteractor = new HttpServiceInteractor(reactContext);
          serviceInteractor.getJSONObjectRequest(ApiConfig.getBaseUrl() + "/api/mobile/orders/" + order_id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
              // A non-2xx code, a 2xx other than 200, or an empty body leaves the stored order
              // data untouched; only a parsed 200 response leads to a start or a removal.
              if (response.isSuccessful() && response.body() != null) {
                int code = response.code();
                if (code == 200) {
                  String responseString = response.body().string();
                  if (!TextUtils.isEmpty(responseString)) {
                    Order order = getOrderObject(responseString);
                    // A null or ineligible order removes the stored order data, so later checks
                    // stop acting on an order that can no longer be picked up.
                    if (order != null && hasOrderPickupEligible(order)) {
                      JSONObject jsonObject = getMetaData();
                      startLocationService(responseString, order.getStoreNumber(), jsonObject, order_id);
                    } else {
                      LocationServiceHelper.getInstance(reactContext).removeStoredOrderData();
                    }
                  }
                }
              }
              response.body().close();
            }
          });
        } catch (Exception e) {
          if (!GalberiaApplication.getInstance().isProduction()) {
            e.printStackTrace();
          }
        }
      }
    });
    thread.start();
  }

  /**
   * The double null check lets calls after the first skip the lock, and the lock stops two threads
   * from each building an instance.
   */
  public static MellaViaUtility getInstance(Context context) {
    if (INSTANCE == null) {
      synchronized (MellaViaUtility.class) {
        if (INSTANCE == null) {
          INSTANCE = new MellaViaUtility(context);
        }
      }
    }
    return INSTANCE;
  }

  /**
   * Returns null when "cardData" is absent, fails JsonUtils or fails to parse.
   * startLocationService then throws inside its own try and starts nothing.
   */
  private JSONObject getMetaData() {
    JSONObject jsonObject = null;
    String data = LocalStorage.getInstance(reactContext).getString("cardData");
    if (!TextUtils.isEmpty(data) && JsonUtils.isValidJson(data)) {
      try {
        jsonObject = new JSONObject(data);
      } catch (Exception e) {
        if (!GalberiaApplication.getInstance().isProduction()) {
          e.printStackTrace();
        }
        return null;
      }
    }
    return jsonObject;
  }

  /**
   * Linear search that returns the first entry whose "store_number" string equals store. It
   * returns null when nothing matches or when an entry without that key throws before a match is
   * found.
   */
  private JSONObject getMellaViaLocation(JSONArray jsonArray, String store) {
    JSONObject jsonObject = null;
    try {
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject object = jsonArray.getJSONObject(i);
        if (object.getString("store_number").equals(store)) {
          jsonObject = object;
          break;
        }
      }
    } catch (Exception e) {
      if (!GalberiaApplication.getInstance().isProduction()) {
        e.printStackTrace();
      }
    }
    return jsonObject;
  }

  /**
   * Each of these status predicates returns false for a null order; otherwise it does an exact,
   * case-sensitive comparison of the customer status string.
   */
  public static boolean isCustomerArrived(Order order) {
    if (order != null) {
      return order.getCustomerStatus().getStatus().equals("arrived");
    }
    return false;
  }

  public static boolean isCustomerCompleted(Order order) {
    if (order != null) {
      return order.getCustomerStatus().getStatus().equals("completed");
    }
    return false;
  }

  public static boolean isCustomerEnroute(Order order) {
    if (order != null) {
      return order.getCustomerStatus().getStatus().equals("enroute");
    }
    return false;
  }

  public static boolean isCustomerNearby(Order order) {
    if (order != null) {
      return order.getCustomerStatus().getStatus().equals("nearby");
    }
    return false;
  }

  public static boolean isCustomerWaiting(Order order) {
    if (order != null) {
      return order.getCustomerStatus().getStatus().equals("waiting");
    }
    return false;
  }

  private boolean isUserLoggedIn() {
    String userData = LocalStorage.getInstance(reactContext).getString("userData");
    return !TextUtils.isEmpty(userData);
  }

  /**
   * Any missing key or wrong type in the settings throws, is caught, and starts nothing. That
   * includes a store with no matching location, because object is then null. The update interval
   * of 5000 and displacement of 30 are fixed here, not read from settings.
   */
  private void startLocationService(String orderJson, String store, JSONObject metaData, String order_id) {
    try {
      boolean allow_location_ping_before_nearby_status = metaData.getBoolean("allow_location_before_nearby");
      String app_key = metaData.getString("pickup_pusher_app_key");
      String cluster = metaData.getString("pickup_pusher_cluster");
      JSONObject object = getMellaViaLocation(metaData.getJSONArray("locations"), store);
      JSONObject location_extra = object.getJSONObject("location_extra");
      if (location_extra != null) {
        JSONObject pickup = location_extra.getJSONObject("pickup");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderData", new JSONObject(orderJson));
        jsonObject.put("pusher_app_key", app_key);
        jsonObject.put("pusher_cluster", cluster);
        jsonObject.put("allow_location_before_nearby", allow_location_ping_before_nearby_status);
        jsonObject.put("updateInterval", 5000);
        jsonObject.put("displacement", 30);
        jsonObject.put("nearby_minutes", pickup.getString("nearby_minutes"));
        // arrival_radius is copied only when the key exists and is not JSON null, while
        // arrival_geofence is copied whenever its key exists.
        if (pickup.has("arrival_radius") && !pickup.isNull("arrival_radius")) {
          jsonObject.put("arrival_radius", pickup.getString("arrival_radius"));
        }
        if (pickup.has("arrival_geofence")) {
          jsonObject.put("arrival_geofence", pickup.getJSONArray("arrival_geofence"));
        }
        jsonObject.put("store_latitude", object.getString("latitude"));
        jsonObject.put("store_longitude", object.getString("longitude"));
        // The order id travels alongside the assembled parameters so the helper can associate the
        // running service with that order.
        LocationServiceHelper.getInstance(reactContext).startLocationService(jsonObject, order_id);
      }

    } catch (Exception e) {
      if (!GalberiaApplication.getInstance().isProduction()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Posts to the main looper after 300 ms and reads the pending id there. getActiveOrder then
   * moves the network work onto its own thread. The pending id is read twice, once for the empty
   * check and once for the call.
   */
  public void checkForPickupAction() {
    try {
      new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
        @Override
        public void run() {
          //Check for orders in Mobile API only if user is logged in
          if (isUserLoggedIn() && !TextUtils.isEmpty(LocalStorage.getInstance(GalberiaApplication.getInstance()).getString("ORDER_SERVICE_PENDING"))) {
            getActiveOrder(LocalStorage.getInstance(GalberiaApplication.getInstance()).getString("ORDER_SERVICE_PENDING"));
          }
        }
      }, 300);

    } catch (Exception e) {
      if (!GalberiaApplication.getInstance().isProduction()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns now minus serverTime in milliseconds, or 0 when serverTime does not parse. Both sides
   * use the same pattern with a numeric zone offset. Now is rounded down to whole seconds by
   * formatting, so a server time 90.5 s in the past gives 90000 or 91000. A server time in the
   * future gives a negative value.
   */
  public long getDiffBetweenStatusUpdate(String serverTime) {
    Calendar calendar = Calendar.getInstance();
    Date date = calendar.getTime();
    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    String currentTime = simpleDateFormat.format(date);
    long duration = 0;
    try {
      DateTime currentDateTime = DateTime.parse(currentTime, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
      DateTime apiResponseTime = DateTime.parse(serverTime, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
      duration = new Duration(apiResponseTime, currentDateTime).getMillis();
    } catch (Exception e) {
      if (!GalberiaApplication.getInstance().isProduction()) {
        e.printStackTrace();
      }
    }
    return duration;
  }

  /**
   * Gson fills an Order from the response body's fields by its default name mapping;
   * getActiveOrder treats a null result as not eligible.
   */
  public Order getOrderObject(String orderJson) {
    Gson gson = new Gson();
    return gson.fromJson(orderJson, Order.class);
  }

  /**
   * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for fine location only; coarse
   * location alone counts as not granted in isPermissionGranted.
   */
  public int getPermission() {
    return ContextCompat.checkSelfPermission(reactContext, Manifest.permission.ACCESS_FINE_LOCATION);
  }

  /**
   * Both lists must match. For example, order status "ready" with customer status "nearby" gives
   * true, but "ready" with "arrived" gives false because "arrived" is not an accepted customer
   * status.
   */
  public boolean hasOrderPickupEligible(Order order) {
    boolean isValid = false;
    boolean mobile_order_status = false;
    boolean customerStatus = false;

    //check for order status
    switch (order.getOrderStatus().getStatus()) {
      case "in_progress":
      case "ready":
      case "delayed":
        mobile_order_status = true;
        break;
      default:
        mobile_order_status = false;
    }

    //check for customer status
    switch (order.getCustomerStatus().getStatus()) {
      case "enroute":
      case "nearby":
      case "claimed":
        customerStatus = true;
        break;
      default:
        customerStatus = false;
        break;
    }

    if (customerStatus && mobile_order_status) {
      isValid = true;
    }

    return isValid;
  }

  /**
   * Checks only the GPS provider; a device with only network location enabled returns false and
   * blocks getActiveOrder.
   */
  public boolean isGPSEnabled() {
    LocationManager lm = (LocationManager) reactContext.getSystemService(Context.LOCATION_SERVICE);
    return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  /**
   * Check if service is running in the foreground
   */
  public boolean isLocationServiceRunning(Class<?> serviceClass) {
    // Compares fully qualified class names and returns the foreground flag of the first matching
    // entry, so a service running only in the background counts as not running and getActiveOrder
    // may proceed.
    ActivityManager manager = (ActivityManager) reactContext.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.getName().equals(service.service.getClassName())) {
        return service.foreground;
      }
    }
    return false;
  }

  public boolean isPermissionGranted() {
    return getPermission() == PackageManager.PERMISSION_GRANTED;
  }

  @SuppressLint("MissingPermission")
  public void logFirebaseEvent(Order order, boolean auto) {
    try {
      if (order != null){
        String customerStatus = order.getCustomerStatus().getStatus();
        String order_id = order.getOrderId();
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);

        String eventName = null;

        if (auto) {
          eventName = "auto_" + customerStatus;
        } else {
          eventName = "manual_" + customerStatus;
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(reactContext);
        firebaseAnalytics.logEvent(eventName, bundle);
      }

    } catch (Exception e) {
      if (!GalberiaApplication.getInstance().isProduction()) {
        e.printStackTrace();
      }
    }
  }

  @SuppressLint("MissingPermission")
  public void logLocationToggleEvent(String eventName, Order order) {
    try {
       if (order != null) {
         String order_id = order.getOrderId();
         Bundle bundle = new Bundle();
         bundle.putString("order_id", order_id);

         FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(reactContext);
         firebaseAnalytics.logEvent(eventName, bundle);
       }
     } catch (Exception e) {
      if (!GalberiaApplication.getInstance().isProduction()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * save order id from the push payload so it can later be passed to API mobile
   * for active order
   */
  public void onMessageReceived(Map<String, String> dataPayload) {
    // Only the "o" key is read; each new payload with it overwrites any previously pending order
    // id, and payloads without it change nothing.
    if (dataPayload != null) {
      if (dataPayload.containsKey("o"))
        LocalStorage.getInstance(GalberiaApplication.getInstance()).putString("ORDER_SERVICE_PENDING", dataPayload.get("o"));
    }
  }

  /**
   * Uses the exact definition of one yard as 0.9144 m; for example, 100 yards gives 91.44 m.
   */
  public double convertYardsToMeter(double yards) {
    return yards * 0.9144;
  }
}
