/*
 * Singleton that starts, binds to and stops LocationService for one order at a time.
 * startLocationService compares the running service's active order id with the requested one and
 * restarts the service when they differ; the start is posted to the main looper 300 ms later and
 * happens only with permission granted and GPS on. Binding sets locationService through the
 * ServiceConnection, and MellaViaModule reads it to push order updates. Stopping ends the
 * foreground state, unbinds and stops the service.
 */
package com.mellavia.helper;

import ac.AppInfo;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mellavia.LocationService;

import dc.Storage;

import org.json.JSONObject;

public class LocationServiceHelper {

  /**
   * Created from the first Context passed to getInstance; contexts passed later are ignored.
   */
  private static LocationServiceHelper INSTANCE;
  public final String TAG = "PUNCHHPICKUPANDROID";
  private Context context;
  /**
   * Set when the binding connects and cleared on disconnect; null until the bind started in
   * startForegroundLocationService completes.
   */
  public LocationService locationService;
  /**
   * Guards unbindService, which throws IllegalArgumentException for a connection that is not
   * bound.
   */
  private boolean isServiceBind = false;
  private ServiceConnection boundServiceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      // The cast requires LocationService's binder to be a LocationServiceBinder.
      LocationService.LocationServiceBinder myBinder = (LocationService.LocationServiceBinder) iBinder;
      locationService = myBinder.getService();
      isServiceBind = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
      locationService = null;
      isServiceBind = false;
    }
  };

  public LocationServiceHelper(Context ctx) {
    context = ctx;
  }

  public static LocationServiceHelper getInstance(Context ctx) {
    if (INSTANCE == null) {
      synchronized (LocationServiceHelper.class) {
        if (INSTANCE == null) {
          INSTANCE = new LocationServiceHelper(ctx);
        }
      }
    }
    return INSTANCE;
  }

  private void startForegroundLocationService(final JSONObject locationData) {

    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {

        // Checked when the delayed task runs, not at call time; if permission or GPS is missing
        // then, nothing starts and no caller is told.
        if (locationData != null && MellaViaUtility.getInstance(context).isPermissionGranted() &&
          MellaViaUtility.getInstance(context).isGPSEnabled()) {
          Intent serviceIntent = new Intent(context, LocationService.class);
          serviceIntent.putExtra("locationData", locationData.toString());

          // From Android O, a background start must use startForegroundService, after which the
          // service has to call startForeground.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
          } else {
            context.startService(serviceIntent);
          }

          // Bound after starting so locationService gets filled; BIND_AUTO_CREATE creates the
          // service if it is not running yet.
          context.bindService(serviceIntent, boundServiceConnection, Context.BIND_AUTO_CREATE);
          removeStoredOrderData();
        }

      }
    }, 300);
  }

  private void unbindActiveService() {
    try {
      Service service = locationService;
      if (service != null) {
        // stopForeground(true) also removes the service's notification.
        service.stopForeground(true);
        locationService.stopSelf();
      }
      if (boundServiceConnection != null && isServiceBind) {
        context.unbindService(boundServiceConnection);
      }
    } catch (Exception e) {

      if (!AppInfo.b().j()) {
        Log.d(TAG, "Exception: " + e.getMessage());
      }

    }

  }

  public LocationService getLocationService() {
    return locationService;
  }

  public boolean isLocationAvailable() {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    // From API 28 the overall location setting is checked; older versions check only the GPS
    // provider.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return locationManager.isLocationEnabled();
    } else {
      return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
  }

  public void removeStoredOrderData() {
    Storage.d(AppInfo.b()).b("ORDER_SERVICE_PENDING");
  }

  public void startLocationService(final JSONObject locationData, String mellaViaOrderId) {
    try {

      // Example: running for order "A" and asked for "A" returns at once; running for "B" stops
      // and then restarts; not running just starts.
      if (MellaViaUtility.getInstance(context).isLocationServiceRunning(LocationService.class)) {
        if (locationService != null && !TextUtils.isEmpty(locationService.getActivatedServiceOrderId()) &&
          locationService.getActivatedServiceOrderId().equals(mellaViaOrderId)) {
          return;
        } else {
          stopForceMellaViaService();
          // The stop takes effect at once, but the new start waits the 300 ms delay.
          startForegroundLocationService(locationData);
        }
      } else {
        startForegroundLocationService(locationData);
      }

    } catch (Exception e) {

      if (!AppInfo.b().j()) {
        e.printStackTrace();
      }

    }
  }

  public void stopForceMellaViaService() {
    try {
      Intent serviceIntent = new Intent(context, LocationService.class);

      unbindActiveService();

      context.stopService(serviceIntent);

    } catch (Exception e) {
      if (!AppInfo.b().j()) {
        e.printStackTrace();
      }

    }
  }

  public void stopMellaViaServiceForOrder(String mellaViaOrderId) {
    try {

      // If no service is bound, or mellaViaOrderId is null, this throws and the catch falls back
      // to a forced stop.
      if (mellaViaOrderId.equals(locationService.getActivatedServiceOrderId())) {

        Intent serviceIntent = new Intent(context, LocationService.class);

        unbindActiveService();

        context.stopService(serviceIntent);
      }

    } catch (Exception e) {

      if (!AppInfo.b().j()) {
        Log.d(TAG, "Exception: " + e.getMessage());
      }

      stopForceMellaViaService();
    }
  }
}
