/*
 * Bridges React Native calls to native order tracking: a time-threshold check, starting and
 * stopping the location service through LocationServiceHelper, sending a user status update with
 * HttpServiceInteractor, and asking the user to switch location on. The location prompt is split
 * across three methods: promptForEnableLocationIfNeeded stores the JS promise in a field, the
 * settings check reports to onComplete, and any system dialog reports to onActivityResult with
 * request code 42. Each path that settles the stored promise also clears the field.
 */
package com.mellavia;

import ac.AppInfo;

import bc.Config;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mellavia.helper.HttpServiceInteractor;
import com.mellavia.helper.LocationServiceHelper;
import com.mellavia.helper.MellaViaUtility;
import com.mellavia.model.Order;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

@ReactModule(name = MellaViaModule.NAME)
public class MellaViaModule extends ReactContextBaseJavaModule implements ActivityEventListener, OnCompleteListener<LocationSettingsResponse> {

  public static final String NAME = "MellaVia";
  public final String TAG = "PUNCHHPICKUPANDROID";
  private final ReactApplicationContext reactContext;
  /**
   * Pending promise from promptForEnableLocationIfNeeded, shared by onComplete and
   * onActivityResult; null when no prompt is waiting, and a second prompt call overwrites it.
   */
  private Promise promise;

  public MellaViaModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
    // Without this registration onActivityResult would never see the result of the dialog started
    // in onComplete.
    reactContext.addActivityEventListener(this);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void hasCompletionTimeReached(ReadableMap data, Callback callback) {
    try {
      long diffHr = MellaViaUtility.getInstance(reactContext).getDiffBetweenStatusUpdate(data.getString("updated_at"));
      // Strictly greater than the threshold, and a difference of exactly zero never counts: with
      // threshold 2, diffHr 3 gives true, while 2 or 0 give false.
      boolean isTimeCompleted = diffHr != 0 && diffHr > data.getInt("threshold");
      callback.invoke(isTimeCompleted);
    } catch (Exception e) {
      if (!AppInfo.b().j()) {
        Log.d(TAG, "Exception: " + e.getMessage());
      }
    }

  }

  @ReactMethod
  public void startMellaViaService(ReadableMap data) {
    try {
      String galberiaOrderId = data.getMap("orderData").getString("galberia_order_id");
      // The code expects the map's string form to hold its contents under a "NativeMap" key, which
      // is unwrapped here.
      JSONObject locationData = new JSONObject(data.toString()).getJSONObject("NativeMap");
      LocationServiceHelper.getInstance(reactContext).startLocationService(locationData, galberiaOrderId);
    } catch (Exception e) {
      if (AppInfo.b().j()) {
        Log.d(TAG, "Exception: " + e.getMessage());
      }
    }

  }

  @ReactMethod
  public void stopMellaViaService(ReadableMap data) {
    // Read outside the try, so a missing "hasActiveOrder" key throws to the bridge rather than
    // being logged.
    boolean isActiveOrder = data.getBoolean("hasActiveOrder");
    try {
      // true stops the service only if it runs for this order id; false stops it whatever order it
      // runs for.
      if (isActiveOrder) {
        LocationServiceHelper.getInstance(reactContext).stopMellaViaServiceForOrder(data.getString("galberia_order_id"));
      } else {
        LocationServiceHelper.getInstance(reactContext).stopForceMellaViaService();
      }
    } catch (Exception e) {
      if (!AppInfo.b().j()) {
        Log.d(TAG, "Exception: " + e.getMessage());
      }
    }
  }

  @ReactMethod
  public void promptForEnableLocationIfNeeded(Promise promise) {
    // With no current activity the call returns without settling the promise.
    if (getCurrentActivity() != null && promise != null) {
      this.promise = promise;
      LocationRequest locationRequest = LocationRequest.create();
      locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

      LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest);
      builder.setAlwaysShow(true);

      SettingsClient client = LocationServices.getSettingsClient(getCurrentActivity());

      Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
      // The module itself is the listener, so onComplete reaches the promise only through the
      // field set above.
      task.addOnCompleteListener(this);
    }

  }

  @ReactMethod
  public void updateUserStatus(ReadableMap data, String orderID, Promise promise) {
    try {
      JSONObject userStatus = new JSONObject(data.toString()).getJSONObject("NativeMap");
      // The request is started from the UI thread of the current activity; if there is none, the
      // resulting exception is caught below and the promise rejected.
      reactContext.getCurrentActivity().runOnUiThread(() -> new HttpServiceInteractor(reactContext).putJSONObjectRequest(Config.a() + "/api/mobile/orders/" + orderID, userStatus, new okhttp3.Callback() {

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
          promise.reject(new Throwable("Not Update"));
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

          // Success needs both a body and status 200 or 201; anything else rejects.
          if (response.isSuccessful() && response.body() != null &&
            (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED)) {
            String responseData = response.body().string();
            // An empty body skips resolve, but the order is still parsed and passed on below.
            if (!TextUtils.isEmpty(responseData)) {
              promise.resolve(responseData);
            }
            Order order = MellaViaUtility.getInstance(reactContext).getOrderObject(responseData);
            // The running service receives the updated order only once it is bound, because
            // getLocationService stays null until then.
            if (LocationServiceHelper.getInstance(reactContext).getLocationService() != null) {
              LocationServiceHelper.getInstance(reactContext).getLocationService().setOrderData(order);
            }
            MellaViaUtility.getInstance(reactContext).logFirebaseEvent(order, false);
          } else {
            promise.reject(new Throwable("Not Update"));
          }
          response.body().close();
        }
      }));
    } catch (Exception e) {
      if (!AppInfo.b().j()) {
        e.printStackTrace();
      }
      // Uses the same message as a network failure, so JS sees a single "Not Update" error for
      // every failure.
      promise.reject(new Throwable("Not Update"));
    }
  }


  @Override
  public void onNewIntent(Intent arg0) {
    //Not Required in case of this module
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
    // 42 is the request code passed to startResolutionForResult in onComplete; results with other
    // codes are ignored.
    if (requestCode == 42 && promise != null) {
      // Resolves if the user accepted the dialog or if GPS turns out to be on anyway.
      if (resultCode == Activity.RESULT_OK || MellaViaUtility.getInstance(reactContext).isGPSEnabled()) {
        promise.resolve("enabled");
      } else {
        promise.reject("ERR00", "denied");
      }
      promise = null;
    }

  }

  @Override
  public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
    try {
      // getResult throws the ApiException when current settings do not meet the request; returning
      // normally means location is already on.
      task.getResult(ApiException.class);
      if (promise != null) {
        promise.resolve("enabled");
      }
      promise = null;
    } catch (ApiException exception) {
      switch (exception.getStatusCode()) {
        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
          try {
            ResolvableApiException resolvable = (ResolvableApiException) exception;
            // The promise stays pending here and is settled later in onActivityResult.
            resolvable.startResolutionForResult(getCurrentActivity(), 42);
          } catch (IntentSender.SendIntentException e) {
            if (promise != null) promise.reject("ERR02", "Failed to show dialog", e);
            promise = null;
          } catch (ClassCastException e) {
            if (promise != null) promise.reject("ERR03", "Internal error", e);
            promise = null;
          }
          break;
        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
          if (promise != null) promise.reject("ERR01", "Settings change unavailable");
          promise = null;
          break;
        // Any other status code leaves the promise and the field unchanged.
        default:
          break;
      }
    }
  }
}
