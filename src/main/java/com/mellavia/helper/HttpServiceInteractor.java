/*
 * Sends JSON requests to the server with OkHttp, adding signing, auth and device headers. Each
 * public method takes the current time in milliseconds (held in timeZone), passes url and time to
 * Utils.f to get the request url, reads a bearer token from stored user data, and builds headers
 * with getRequestHeaders. GET and PUT are enqueued and forward results to the caller's Callback;
 * POST blocks and returns the Response. The same timestamp feeds the url and the x-pch-digest and
 * x-pch-hash headers, so all three must use one value.
 */
package com.mellavia.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.mellavia.R;

import ac.AppInfo;

import dc.Storage;
import dc.Crypto;

import ec.Device;
import ec.Utils;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * This class is used for requesting all HTTP services. It will hit GET, POST and PUT HTTP service
 * request.
 */

public class HttpServiceInteractor {

  /**
   * Media type for the PUT and POST bodies.
   */
  public MediaType JSON = MediaType.parse("application/json; charset=utf-8");
  /**
   * Used for string resources, stored user data and device details when building headers.
   */
  Context context;

  public HttpServiceInteractor(Context context) {
    this.context = context;
  }

  /**
   * @param url the url is target url in this HTTP get request
   */
  public void getJSONObjectRequest(String url, final Callback callback) {
    String timeZone = String.valueOf(System.currentTimeMillis());
    // Get Signature URL from Utils method
    String signatureUrl = Utils.f(url, timeZone, AppInfo.b().e());
    // May be null when no token can be read; getRequestHeaders then leaves out Authorization.
    String authToken = getAuthToken();

    // A new client per call, with 120-second timeouts for GET and PUT against 60 for POST.
    OkHttpClient client = new OkHttpClient.Builder()
      .connectTimeout(120, TimeUnit.SECONDS)
      .writeTimeout(120, TimeUnit.SECONDS)
      .readTimeout(120, TimeUnit.SECONDS)
      .build();
    try {
      Request request = new Request.Builder()
        .url(signatureUrl).get()
        .headers(getRequestHeaders(authToken, timeZone, new URL(signatureUrl), null))
        .build();

      client.newCall(request).enqueue(new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
          callback.onFailure(call, e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
          callback.onResponse(call, response);
        }
      });
    } catch (Exception e) {
      if (!AppInfo.b().j()) {
        Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
      }
      // When building the request fails, the callback gets onFailure with a null call and a null
      // exception, so callbacks must accept nulls.
      callback.onFailure(null, null);
    }

  }

  /**
   * @param url  the url is target url in this HTTP POST request
   * @param json JSONObject of request
   */
  public Response postJSONObjectRequest(String url, JSONObject json) {
    Response response = null;

    String timeZone = String.valueOf(System.currentTimeMillis());
    // Get Signature URL from Utils method
    String signatureUrl = Utils.f(url, timeZone, AppInfo.b().e());
    String authToken = getAuthToken();

    OkHttpClient client = new OkHttpClient.Builder()
      .connectTimeout(60, TimeUnit.SECONDS)
      .writeTimeout(60, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
      .build();
    try {

      RequestBody requestBody = RequestBody.create(JSON, json.toString());

      Request request = new Request.Builder()
        .url(signatureUrl)
        .post(requestBody)
        .headers(getRequestHeaders(authToken, timeZone, new URL(signatureUrl), json.toString()))
        .build();

      // execute blocks the calling thread, so this must not run on the Android main thread; the
      // caller owns the returned Response and must close it.
      response = client.newCall(request).execute();

    } catch (Exception e) {
      if (!AppInfo.b().j()) {
        Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
      }
    }
    // null when building or sending the request fails.
    return response;
  }

  /**
   * @param url  the url is target url in this HTTP PUT request
   * @param json JSONObject of request
   */
  public void putJSONObjectRequest(String url, JSONObject json, final Callback callback) {
    String timeZone = String.valueOf(System.currentTimeMillis());
    // Get Signature URL from Utils method
    String signatureUrl = Utils.f(url, timeZone, AppInfo.b().e());
    String authToken = getAuthToken();

    OkHttpClient client = new OkHttpClient.Builder()
      .connectTimeout(120, TimeUnit.SECONDS)
      .writeTimeout(120, TimeUnit.SECONDS)
      .readTimeout(120, TimeUnit.SECONDS)
      .build();

    try {

      RequestBody body = RequestBody.create(JSON, json.toString());
      Request request = new Request.Builder()
        .url(signatureUrl)
        .put(body)
        .headers(getRequestHeaders(authToken, timeZone, new URL(signatureUrl), json.toString()))
        .build();

      // With enqueue, OkHttp runs both callbacks on its own background thread, not on the thread
      // that called this method.
      client.newCall(request).enqueue(new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
          callback.onFailure(call, e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
          callback.onResponse(call, response);
        }
      });
    } catch (Exception e) {
      if (!AppInfo.b().j()) {
        Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
      }
      callback.onFailure(null, null);
    }
  }

  private Headers getRequestHeaders(String tokenHeader, String timeZone, URL url, String
    jsonString) {
    try {
      final HashMap<String, String> headersMap = new HashMap<>();
      // Header names come from string resources, so renaming a header means changing the resource.
      headersMap.put(context.getString(R.string.API_HEADER_KEY_build), "" + Utils.s(context));
      headersMap.put(context.getString(R.string.API_HEADER_KEY_version), Utils.t(context));
      // The API version header is added only when the API_HEADER_version resource differs from
      // API_HEADER_CHECKER_version.
      if (!context.getString(R.string.API_HEADER_version).equals
        (context.getString(R.string.API_HEADER_CHECKER_version))) {
        headersMap.put(context.getString(R.string.API_HEADER_KEY_api_version), context.getString
          (R.string.API_HEADER_version));
      }
      headersMap.put(context.getString(R.string.API_HEADER_KEY_model), Build.MANUFACTURER + " " + Build.MODEL);
      // The device id header is left out when Device.d returns an empty value.
      if (!TextUtils.isEmpty(Device.d(context)))
        headersMap.put(context.getString(R.string.API_HEADER_KEY_device_id), Device.d(context));
      headersMap.put(context.getString(R.string.API_HEADER_KEY_os), "Android " + Build.VERSION.RELEASE);

      headersMap.put(context.getString(R.string.API_HEADER_KEY_user_agent), Utils.r(context));
      Locale locale = context.getResources().getConfiguration().locale;
      // The locale's toString form, for example "en_US".
      headersMap.put(context.getString(R.string.API_HEADER_KEY_accept_language), "" + locale);

      // A null or blank token means the request goes out without Authorization.
      if (tokenHeader != null && tokenHeader.trim().length() != 0) {
        headersMap.put("Authorization", tokenHeader);
      }
      headersMap.put("Content-Type", "application/json; utf-8");
      headersMap.put("Accept", "application/json");
      // Digest input is the url path alone (no host or query) passed through Utils.f with the same
      // timestamp, plus the body; GET passes a null body, which becomes "".
      headersMap.put("x-pch-digest", Utils.v(Utils.f(url.getPath(),
        timeZone, AppInfo.b().e()), TextUtils.isEmpty(jsonString) ? "" : jsonString, AppInfo.b().f()));
      // Utils.h is applied to AppInfo.b().f() joined with the timestamp string.
      headersMap.put("x-pch-hash", Utils.h(AppInfo.b().f() + timeZone));
      return Headers.of(headersMap);
    } catch (Exception e) {
      if (!AppInfo.b().j()) {
        Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, e);
      }
    }
    // Any failure while building headers returns null.
    return null;
  }

  /**
   * Fetch the authentication Token header for HTTP request.
   *
   * @return : returns token from user data string.
   */
  private String getAuthToken() {
    String userDataStr = Storage.d(context).c("userData");
    // A non-empty value that Utils.x rejects is decrypted with Crypto using the base64-decoded
    // SECURE_RANDOM_ID key; any other value, even an empty one, is parsed as is, and an empty one
    // ends as null in getTokenFromUserData.
    if (!TextUtils.isEmpty(userDataStr) && !Utils.x(userDataStr)) {
      try {
        byte[] secureRandomId = Base64.decode(Storage.d(context)
          .c("SECURE_RANDOM_ID"), Base64.DEFAULT);
        Crypto crypto = new Crypto(context);
        return getTokenFromUserData(crypto.a(userDataStr,
          secureRandomId));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      return getTokenFromUserData(userDataStr);
    }
    // Reached only when decryption throws.
    return null;
  }

  /**
   * Returns the token from userDataStr.
   *
   * @param userDataStr user data.
   * @return String
   */
  private String getTokenFromUserData(String userDataStr) {
    try {
      // Expects {"auth_token":{"token":"abc"}} and returns "Bearer abc"; a missing key or invalid
      // JSON gives null.
      return "Bearer " + new JSONObject(userDataStr).getJSONObject
        ("auth_token").getString("token");
    } catch (Exception e) {
      return null;
    }
  }
}
