/*
 * Exposes native Android services to the React Native JavaScript layer as one bridge module whose
 * entry points mostly reply through a Callback, plus one Promise-based review flow. State is
 * shared through KeyValueStore under fixed keys. saveString writes userData and SECURE_RANDOM_ID
 * together, and getString reads them together. The gcm_token keys record the last token handed
 * out, and screenBrightness links the two brightness methods. Legacy keys (current_user,
 * GCM_TOKEN) are moved to their current names when the current key is read. Many entry points
 * catch exceptions, print them only outside release builds and skip the callback, so JavaScript
 * receives no reply on failure.
 */
package com.galberia.rnpc.bridges;

import sdk.PunchhSdk;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebStorage;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import model.ClientConfig;
import model.UserData;

import storage.KeyValueStore;
import storage.StorageCrypter;

import utils.DeviceIdentifiers;
import utils.JsonUtils;
import utils.SdkUtils;

import config.UrlConfig;
import res.AppResources;
import ui.WebClientIdProvider;

import java.net.URI;

import org.json.JSONObject;

/**
 * Bridge module that exposes native Android functionality to JavaScript
 *
 * Provides secure storage, push notification management, and SDK configuration access
 */
@ReactModule(name = GalberiaNativeComm.NAME)
public class GalberiaNativeComm extends ReactContextBaseJavaModule {
  public static final String NAME = "GalberiaNativeComm";
  /**
   * Created once per module instance and shared by saveString and getString, which encrypt and
   * decrypt the userData value with random bytes generated on each save.
   */
  private StorageCrypter storageCrypter;

  /**
   * Creates the bridge module with secure storage initialization
   *
   * @param reactContext React context
   */
  public GalberiaNativeComm(ReactApplicationContext reactContext) {
    super(reactContext);
    storageCrypter = new StorageCrypter(reactContext);
  }

  /**
   * Returns module name for React Native bridge
   *
   * @return Module name
   */
  @Override
  @NonNull
  public String getName() {
    return NAME;
  }

  /**
   * Announces text to screen readers for accessibility
   *
   * @param announceText Text to announce
   */
  @ReactMethod
  private void accessibilityAnnouncement(@NonNull String announceText) {
    // With no current activity nothing is announced and the call returns silently; otherwise the
    // text goes out as a single TYPE_ANNOUNCEMENT event.
    if (getCurrentActivity() != null) {
      AccessibilityManager mAccessibilityManager = (AccessibilityManager) getCurrentActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
      AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
      e.getText().add(announceText);
      mAccessibilityManager.sendAccessibilityEvent(e);
    }
  }

  /**
   * Returns application version code
   *
   * @param context Android context
   * @return Version code or null
   */
  private String getAppVersionCode(Context context) {
    try {
      // The integer version code is turned into a string for the JS map; a NameNotFoundException
      // is only printed, and the method falls through to return null, which reaches JavaScript as
      // a null field.
      return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns application version name
   *
   * @param context Android context
   * @return Version name or null
   */
  private String getAppVersionName(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns application context
   *
   * @return Application context
   */
  private Context getContext() {
    return this.getReactApplicationContext().getApplicationContext();
  }

  /**
   * Checks if Google Play Services are available
   *
   * @param context React context
   * @return true if available
   */
  private boolean isGooglePlayServicesAvailable(ReactContext context) {
    GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
    int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
    // Any result other than SUCCESS, such as services that are disabled or need an update, counts
    // as unavailable.
    return (resultCode == ConnectionResult.SUCCESS);
  }

  /**
   * Moves user data stored under the old key to the current key
   *
   * @return JSON user data or null
   */
  private String updateUserData(){
    // Reads the legacy current_user entry and parses it through JsonUtils; the cast requires the
    // parsed object to be a UserData, and any other type throws ClassCastException here.
    UserData userData = (UserData) JsonUtils.fromJson(KeyValueStore.of(getReactApplicationContext().getApplicationContext()).get("current_user"));
    String jsonString = null;
    if(userData != null) {
      // Re-serialised with Gson and written as plain JSON under userData without going through
      // storageCrypter; the new key is written before the old one is removed, so a failure between
      // the two leaves the data under current_user.
      Gson gson = new Gson();
      jsonString = gson.toJson(userData);
      KeyValueStore.of(getReactApplicationContext().getApplicationContext()).put("userData", jsonString);
      KeyValueStore.of(getReactApplicationContext().getApplicationContext()).remove("current_user");
    }
    // Null when nothing was parsed; current_user then stays in place, and getString attempts the
    // migration again on the next read of userData.
    return jsonString;
  }

  /**
   * Clears all cookies
   *
   * @param callback Result callback
   */
  @ReactMethod
  public void clearCookies(final Callback callback) {
    // Cookie removal is asynchronous, so flush and WebStorage.deleteAllData run only inside its
    // completion callback; JavaScript receives the Boolean reported by removeAllCookies, not a
    // result for the storage wipe.
    CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
      @Override
      public void onReceiveValue(Boolean value) {
        CookieManager.getInstance().flush();
        WebStorage.getInstance().deleteAllData();
        callback.invoke(value);
      }
    });
  }

  /**
   * Clears push notifications
   */
  @ReactMethod
  public void clearPushNotificationAndroid() {
    try {
      NotificationManager notificationManager = (NotificationManager) getReactApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
      // cancelAll removes every notification this app has posted, whatever its channel.
      notificationManager.cancelAll();
    } catch (Exception e) {
      // On failure nothing is reported back to JavaScript; the stack trace is printed only when
      // the SDK is not in release mode.
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Creates notification channel for Android O+
   */
  @ReactMethod
  @RequiresApi(api = Build.VERSION_CODES.O)
  public void createNotificationChannel() {
    try {
      // The channel id and its user-visible name both come from app resources, and the channel
      // uses default importance.
      String id = getReactApplicationContext().getString(AppResources.notificationChannelId);
      CharSequence name = getReactApplicationContext().getString(AppResources.appName);
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel mChannel = new NotificationChannel(id, name, importance);
      NotificationManager notificationManager = getReactApplicationContext().getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(mChannel);
    }catch (Exception e){
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Deletes stored string value
   *
   * @param keyName Key to delete
   */
  @ReactMethod
  public void deleteString(String keyName) {
    KeyValueStore.of(getReactApplicationContext().getApplicationContext()).remove(keyName);
  }

  /**
   * Returns app information and settings
   *
   * @param callback Result callback with app info
   */
  @ReactMethod
  public void getAppInfo(final Callback callback) {
    Context appContext = this.getReactApplicationContext();
    // True only when the configured admin URL is non-empty and exactly equals the production base
    // URL string, so a trailing slash on one side only gives false; this value is what is sent as
    // isProduction.
    boolean isTestingEnv = (!TextUtils.isEmpty(UrlConfig.getAdminUrl())) && (appContext != null) && (UrlConfig.getAdminUrl().equals(appContext.getString(AppResources.productionBaseUrl)));
    WritableMap data = Arguments.createMap();
    // If the context is null, the callback still fires with an empty map.
    if (appContext != null) {
      // Manufacturer and model are joined with a hyphen here but with a space in
      // getVersionNotesData, so the two strings differ for the same device.
      data.putString("deviceModel", Build.MANUFACTURER + "-" + Build.MODEL);
      data.putString("systemName", "Android");
      data.putString("systemVersion", Build.VERSION.RELEASE);
      data.putString("appName", appContext.getString(AppResources.appName));
      data.putString("appVersion", this.getAppVersionName(appContext));
      // appBuildNo carries the version code and appVersion the version name; either is null if the
      // package lookup fails.
      data.putString("appBuildNo", this.getAppVersionCode(appContext));
      data.putString("storeID", PunchhSdk.getInstance().getStoreId());
      data.putString("isProduction", String.valueOf(isTestingEnv));
      // Falls back to the production base URL when no admin URL is configured, so apiURL is never
      // the empty admin URL.
      data.putString("apiURL", (!TextUtils.isEmpty(UrlConfig.getAdminUrl())) ? UrlConfig.getAdminUrl() : appContext.getString(AppResources.productionBaseUrl));
      data.putString("galberiaAppDeviceID", DeviceIdentifiers.getDeviceId(appContext));
    }
    callback.invoke(data);
  }

  /**
   * Gets client configuration for API requests
   *
   * @param callback Result callback with client config
   */
  @ReactMethod
  public void getClientConfig(final Callback callback) {
    try {
      // The header Bundle is converted with Arguments.fromBundle and returned under headers next
      // to base_url; any exception, including a null config, means the callback is never called.
      ClientConfig clientConfig = SdkUtils.getClientConfig(getReactApplicationContext().getApplicationContext());
      WritableMap header = Arguments.fromBundle(clientConfig.getHeaders());
      WritableMap map = Arguments.createMap();
      map.putMap("headers", header);
      map.putString("base_url", clientConfig.getBaseUrl());
      callback.invoke(map);
    }catch (Exception e){
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Gets Google Web Client ID for authentication
   *
   * @param callback Result callback with client ID
   */
  @ReactMethod
  public void getGoogleWebClientID(Callback callback) {
    try {
      // A null activity skips the callback; an activity that does not implement
      // WebClientIdProvider throws ClassCastException, which is caught, so again JavaScript gets
      // no reply.
      WebClientIdProvider webClientIdProvider = (WebClientIdProvider) getCurrentActivity();
      if(webClientIdProvider != null){
        callback.invoke(webClientIdProvider.getWebClientId());
      }
    }catch (Exception e){
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Gets production API URL
   *
   * @param callback Result callback with URL
   */
  @ReactMethod
  public void getProdURL(final Callback callback) {
    try {
      // The two resource strings are joined directly with no separator added, so the result is
      // exactly the base URL followed by the API path.
      String url = getReactApplicationContext().getString(AppResources.productionBaseUrl) + getReactApplicationContext().getString(AppResources.apiPath);
      callback.invoke(url);
    }catch (Exception e){
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Gets stored push notification data
   *
   * @param callback Result callback with push notification data
   */
  @ReactMethod
  public void getPushNotification(final Callback callback) {
    try {
      // pnData holds a raw JSON string. When it is missing or empty, no callback is made;
      // malformed JSON throws JSONException, which is caught and also leaves JavaScript without a
      // reply. The stored value is not removed after reading.
      String pnData = KeyValueStore.of(getReactApplicationContext()).get("pnData");
      if (!TextUtils.isEmpty(pnData)) {
        WritableMap map = SdkUtils.toPushNotificationMap(new JSONObject(pnData));
        callback.invoke(map);
      }
    }catch (Exception e){
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Gets push notification token
   *
   * @param callback Result callback with the token, plus false when it is unchanged since the last call
   */
  @ReactMethod
  public void getPushNotificationToken(final Callback callback) {
    try {
      // gcm_token is the current token and last_gcm_token is the one returned by the previous
      // call; comparing the two decides which callback shape is used.
      String token = KeyValueStore.of(getReactApplicationContext()).get("gcm_token");
      String previousToken = KeyValueStore.of(getReactApplicationContext()).get("last_gcm_token");
      // When the current key is empty, the legacy upper-case GCM_TOKEN value is copied to
      // gcm_token and the legacy key is removed; this runs on every call while gcm_token stays
      // empty, even if GCM_TOKEN is absent.
      if (TextUtils.isEmpty(token)) {
        token = KeyValueStore.of(getReactApplicationContext()).get("GCM_TOKEN");
        KeyValueStore.of(getReactApplicationContext()).put("gcm_token", token);
        KeyValueStore.of(getReactApplicationContext()).remove("GCM_TOKEN");
      }
      // For an unchanged token the callback gets two arguments, the token and false. For example,
      // gcm_token = last_gcm_token = abc gives (abc, false), while gcm_token = xyz with
      // last_gcm_token = abc stores xyz as last_gcm_token and gives (xyz) alone.
      if (token != null && token.equals(previousToken)) {
        callback.invoke(token, false);
        return;
      };
      if(!TextUtils.isEmpty(token)){
        KeyValueStore.of(getReactApplicationContext()).put("last_gcm_token", token);
        callback.invoke(token);
      }else {
        KeyValueStore.of(getReactApplicationContext()).put("last_gcm_token", previousToken);
        callback.invoke(previousToken);
      }
    }catch (Exception e){
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Gets SSO authentication URL
   *
   * @param callback Result callback with SSO URL
   */
  @ReactMethod
  public void getSSOURL(final Callback callback) {
    // The URL is the current admin URL followed directly by the API path; it is built before the
    // try, so only the token fetch below is guarded.
    String url = UrlConfig.getAdminUrl() + getReactApplicationContext().getString(AppResources.apiPath);
    try {
      // secure_tokens is appended directly to that path, and the token returned by
      // SdkUtils.getCachedSecureToken is passed to JavaScript unchanged.
      callback.invoke(SdkUtils.getCachedSecureToken(getReactApplicationContext(), url + "secure_tokens", 60000));
    }catch (Exception e){
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Retrieves stored string value with optional decryption for user data
   *
   * @param keyName Key to retrieve
   * @param callback Result callback with value
   */
  @ReactMethod
  public void getString(String keyName, final Callback callback) {
    // The raw stored value is read first and is returned unchanged for every key except userData.
    String resultString = KeyValueStore.of(getReactApplicationContext().getApplicationContext()).get(keyName);
    if(keyName.equals("userData")){
      // A non-empty legacy current_user entry takes priority: it is migrated into userData, and
      // the plain JSON from updateUserData is returned, which is null if parsing failed.
      if(!TextUtils.isEmpty(KeyValueStore.of(getReactApplicationContext().getApplicationContext()).get("current_user"))) {
        resultString = updateUserData();
        callback.invoke(resultString);
      } else if (!TextUtils.isEmpty(resultString) && !SdkUtils.isEncryptedValue(resultString)) {
        try {
          // These bytes must come from the same saveString call that produced this userData value,
          // since saveString replaces both on every save.
          byte[] randomBytes = Base64.decode(KeyValueStore.of(getReactApplicationContext().getApplicationContext()).get("SECURE_RANDOM_ID"), Base64.DEFAULT);
          resultString = storageCrypter.decrypt(resultString, randomBytes);
          callback.invoke(resultString);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        // Empty values, and values that isEncryptedValue flags, are returned exactly as stored.
        callback.invoke(resultString);
      }
    } else {
      callback.invoke(resultString);
    }
  }

  /**
   * Gets application version and device information for version notes
   *
   * @param callback Result callback with version info
   */
  @ReactMethod
  public void getVersionNotesData(final Callback callback) {
    Context appContext = this.getReactApplicationContext();
    WritableMap data = Arguments.createMap();
    // version carries the version code, not the version name, and is null if the package lookup
    // fails.
    data.putString("version", this.getAppVersionCode(appContext));
    data.putString("os", "android");
    data.putString("model", Build.MANUFACTURER + " " + Build.MODEL);
    data.putString("storeID", PunchhSdk.getInstance().getStoreId());
    callback.invoke(data);
  }

  /**
   * Checks if app notifications are enabled
   *
   * @param callback Result callback with notification status
   */
  @ReactMethod
  public void isAppNotificationEnabled(final Callback callback) {
    WritableMap data = Arguments.createMap();
    // Reports the app-level notification setting only; individual channels are not checked.
    data.putBoolean("areNotificationEnabled", NotificationManagerCompat.from(getReactApplicationContext()).areNotificationsEnabled());
    callback.invoke(data);
  }

  /**
   * Launches Play Store for app rating
   */
  @ReactMethod
  public void launchPlayStoreForRating() {
    // The store id serves as the package id in both URIs. The market: scheme is tried first, and
    // if starting it throws, for instance when no app handles it, the web store page is opened
    // instead. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
    // application context.
    if(this.getReactApplicationContext() != null) {
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PunchhSdk.getInstance().getStoreId())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
      } catch (Exception ex) {
        // This fallback sits outside any try, so an exception here propagates to the bridge.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PunchhSdk.getInstance().getStoreId())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
      }
    }
  }

  /**
   * Opens location settings
   */
  @ReactMethod
  public void openLocationSettings() {
    try {
      // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK; failures
      // such as a missing settings screen are caught and printed only in non-release builds.
      Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getReactApplicationContext().startActivity(myIntent);
    }catch (Exception e){
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Opens app settings
   */
  @ReactMethod
  public void openSettings() {
    try{
      // The app-details screen is chosen through a package: URI built from the store id, which is
      // used here as the package name.
      getReactApplicationContext().startActivity(
              new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                  Uri.parse("package:" + PunchhSdk.getInstance().getStoreId()))
              .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    } catch(Exception e){
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Resets Galberia client configuration
   *
   * @param hostUrl New host URL
   * @param callback Result callback with final URL
   */
  @ReactMethod
  public void resetGalberiaClientConfig(String hostUrl, final Callback callback) {
    try{
      URI uri = new URI(hostUrl);
      final String baseUrl = hostUrl.replace(uri.getPath(), "");
      // The update runs 200 ms later on the main looper. GALBERIA_ADMIN_URL is stored first, then
      // UrlConfig.resetAdminUrl runs and the SDK config is cleared, and JavaScript is told the new
      // base URL only after all three steps.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(new Runnable() {
        public void run() {
          KeyValueStore.of(GalberiaNativeComm.this.getReactApplicationContext()).put("GALBERIA_ADMIN_URL", baseUrl);
          UrlConfig.resetAdminUrl(GalberiaNativeComm.this.getReactApplicationContext());
          PunchhSdk.getInstance().clearConfig();
          callback.invoke(baseUrl);
        }
      }, 200);
    } catch(Exception e){
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Stores string value with encryption for user data
   *
   * @param value Value to store
   * @param keyName Key to store under
   */
  @ReactMethod
  public void saveString(String value, String keyName) {
    // userData is encrypted with fresh random bytes on every save, and those bytes are stored
    // Base64-encoded under SECURE_RANDOM_ID right after the ciphertext, so getString can decrypt
    // with the matching bytes.
    if(keyName.equals("userData")){
      try {
        byte[] secureRandomBytes = SdkUtils.generateRandomBytes();
        KeyValueStore.of(getContext()).put(keyName, storageCrypter.encrypt(value, secureRandomBytes));
        KeyValueStore.of(getContext()).put("SECURE_RANDOM_ID", Base64.encodeToString(secureRandomBytes, Base64.DEFAULT));
      } catch (Exception e) {
        // If encryption or either write fails, the plain value is stored under the key instead,
        // and SECURE_RANDOM_ID may keep whatever it last held.
        e.printStackTrace();
        KeyValueStore.of(getReactApplicationContext().getApplicationContext()).put(keyName, value);
      }
    } else {
      KeyValueStore.of(getReactApplicationContext().getApplicationContext()).put(keyName, value);
    }
  }

  /**
   * Sets screen to full brightness
   */
  @ReactMethod
  public void setScreenFullBrightness() {
    // Window attributes are changed through runOnUiThread on the current activity; without a
    // current activity the call does nothing.
    if (getCurrentActivity() != null) {
      getCurrentActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            WindowManager.LayoutParams layoutParams = getCurrentActivity().getWindow().getAttributes();
            // The previous brightness is saved under screenBrightness for
            // setScreenOriginalBrightness; a window with no override reports -1, which later
            // restores the system brightness. Calling this twice before restoring saves 1, so the
            // restore then keeps full brightness.
            float screenBrightness = layoutParams.screenBrightness;
            layoutParams.screenBrightness = 1;
            getCurrentActivity().getWindow().setAttributes(layoutParams);
            KeyValueStore.of(getReactApplicationContext()).put("screenBrightness", String.valueOf(screenBrightness));
          } catch (Exception e) {
            if (!PunchhSdk.getInstance().isRelease()) {
              e.printStackTrace();
            }
          }
        }
      });
    }
  }

  /**
   * Restores original screen brightness
   */
  @ReactMethod
  public void setScreenOriginalBrightness() {
    if (getCurrentActivity() != null) {
      getCurrentActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            // The saved value is read back through PunchhSdk's storage; if none was saved,
            // Float.parseFloat throws, the exception is caught and brightness stays as it is.
            float screenBrightness = Float.parseFloat(PunchhSdk.getInstance().getStorage().get("screenBrightness"));
            WindowManager.LayoutParams layoutParams = getCurrentActivity().getWindow().getAttributes();
            layoutParams.screenBrightness = screenBrightness;
            getCurrentActivity().getWindow().setAttributes(layoutParams);
          }catch (Exception ex){
            if(!PunchhSdk.getInstance().isRelease()) {
              ex.printStackTrace();
            }
          }
        }
      });
    }
  }

  /**
   * Sets window input mode for soft keyboard
   *
   * @param isResize true for resize, false for pan
   */
  @ReactMethod
  public void setWindowInputMode(boolean isResize) {
    try {
      if (getCurrentActivity() != null) {
        getCurrentActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // True selects SOFT_INPUT_ADJUST_RESIZE, which resizes the window for the keyboard;
            // false selects SOFT_INPUT_ADJUST_PAN, which pans it instead. The surrounding try
            // guards only the posting of the runnable, not the code inside it.
            getCurrentActivity().getWindow().setSoftInputMode((isResize) ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
          }
        });
      }
    }catch (Exception ignored){}
  }

  /**
   * Shows Play Store in-app review dialog
   *
   * @param promise Promise for result
   */
  @ReactMethod
  public void showPlayStoreRatingDialog(Promise promise) {
    // Without Google Play Services the promise is rejected at once; otherwise ReviewInfo is
    // requested and, on success, the review flow is launched on the current activity.
    if(isGooglePlayServicesAvailable(this.getReactApplicationContext())) {
      ReviewManager manager = ReviewManagerFactory.create(getReactApplicationContext());
      Task<ReviewInfo> request = manager.requestReviewFlow();
      request.addOnCompleteListener(task -> {
        if (task.isSuccessful()) {
          // We got the ReviewInfo object
          ReviewInfo reviewInfo = task.getResult();
          Activity activity = getCurrentActivity();
          if (activity == null) {
            // A missing activity rejects with its own message, so JavaScript can tell it apart
            // from the other failures, which all use code 0 with Error in review.
            Error error = new Error("ACTIVITY_DOESN'T_EXIST");
            promise.reject("0", error);
            return;
          }
          Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
          flow.addOnCompleteListener(task1 -> {
            // Resolves true whenever the launch task completes successfully; the task carries no
            // value describing what the user did in the dialog.
            if(task1.isSuccessful()) {
              promise.resolve(true);
            } else {
              Error error = new Error("Error in review");
              promise.reject("0", error);
            }
          });
        } else {
          Error error = new Error("Error in review");
          promise.reject("0", error);
        }
      });
    } else {
      Error error = new Error("Error in review");
      promise.reject("0", error);
    }
  }

  /**
   * Clears all stored data (no-op)
   */
  @ReactMethod
  public void clearAllStoredData() {
  }

  /**
   * Signs HTTP request with authentication
   *
   * @param url Request URL
   * @param methodName HTTP method
   * @param callback Result callback with signed headers and URL
   */
  @ReactMethod
  public void signRequest(String url, String methodName, final Callback callback) {
    try{
      // Key and secret are both chosen per URL by SdkUtils and then used to sign this method and
      // URL. The signed headers and URL go back under headers and url (not base_url as in
      // getClientConfig), and any failure leaves the callback uncalled.
      ClientConfig clientConfig = SdkUtils.createSignedRequest(url, methodName, SdkUtils.getSignatureKey(getReactApplicationContext(), url), SdkUtils.getSignatureSecret(getReactApplicationContext(), url));
      WritableMap header = Arguments.fromBundle(clientConfig.getHeaders());
      WritableMap map = Arguments.createMap();
      map.putMap("headers", header);
      map.putString("url", clientConfig.getBaseUrl());
      callback.invoke(map);
    } catch (Exception e){
      if(!PunchhSdk.getInstance().isRelease()) {
        e.printStackTrace();
      }
    }
  }
}
