/*
 * Describes one platform API call and turns it into the URL, headers, body and answer that the
 * request executor works with. A call is either a version and endpoint resolved against the base
 * URL, which a stored setting can override, or a full URL. getUrl then appends the sorted query to
 * it. Headers and answer handling read the access token from the service locator when they run,
 * not when the request is built. writeToParcel and the parcel constructor must keep the same field
 * order, because requests cross an Intent this way, as SilentNetworkRequestService sends them.
 */
package com.client.core.net.api;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.app.sdk.core.api.ApiHeaders;
import com.app.sdk.core.api.JsonRequestBody;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.AccessToken;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

import app.levelup.sdk.ui.LevelUpStringRes;
import app.sdk.base.storage.inject.locator.ServiceLocator;
import client.util.common.base.helpers.FragmentKeyUtils;
import lib.client.sdk.core.net.AbstractRequest;

/**
 * A request to the platform API: {@code {base URL}{version}/{endpoint}?{query}}, with a JSON
 * body, sent with the session's access token when there is one.
 */
public class ApiRequest extends AbstractRequest {

    /** The stored setting that points the app at an API other than the one it ships with. */
    public static final String API_BASE_URL_KEY = "com.meldelia.levelup.core.api_base_url";

    /**
     * The Parcelable creator Android uses to rebuild a request from a parcel, such as when a
     * service reads it back out of an Intent extra.
     */
    public static final Creator<ApiRequest> CREATOR = new Creator<ApiRequest>() {
        @Override
        public ApiRequest createFromParcel(final Parcel source) {
            return new ApiRequest(source);
        }

        @Override
        public ApiRequest[] newArray(final int size) {
            return new ApiRequest[size];
        }
    };

    /**
     * The API version and endpoint; both are null for a request built from a full URL.
     */
    public final String version;
    public final String endpoint;
    /**
     * Never null: an empty TreeMap when no query was given, so getUrl can always iterate it.
     */
    public final Map<String, String> query;
    /**
     * The JSON text sent as the body, or null when the request has none.
     */
    public final String body;
    public final ApiResponseHandler responseHandler;

    /** The full URL given instead of a version and endpoint, such as a next page's; else null. */
    public final String url;

    /**
     * Uses the default answer handler.
     */
    public ApiRequest(final Context context, final HttpMethod method, final String version,
            final String endpoint, final Map<String, String> query, final JsonRequestBody body) {
        this(context, method, version, endpoint, query, body, new ApiResponseHandler());
    }

    public ApiRequest(final Context context, final HttpMethod method, final String version,
            final String endpoint, final Map<String, String> query, final JsonRequestBody body,
            final ApiResponseHandler responseHandler) {
        // The request id is the method, path and query, with the query copied into a TreeMap so
        // its keys print in sorted order. For example, GET with v15, users and {b=2, a=1} gives
        // "GET v15/users{a=1, b=2}" whatever order the caller's map had.
        super(method, method + " " + version + "/" + endpoint + (query == null ? "" : new TreeMap<>(query)));
        this.version = version;
        this.endpoint = endpoint;
        // The query is copied, so later changes to the caller's map do not reach the request.
        this.query = query == null ? new TreeMap<>() : new TreeMap<>(query);
        this.body = body == null ? null : body.json;
        // Without a handler of its own, the request reads its answer as the API's usual one.
        this.responseHandler = responseHandler == null ? new ApiResponseHandler() : responseHandler;
        this.url = null;
    }

    /** A request to a full URL, such as the next page that an answer's Link header names. */
    public ApiRequest(final Context context, final HttpMethod method, final Uri url,
            final JsonRequestBody body, final ApiResponseHandler responseHandler) {
        // The request id is the method and the full URL, so two requests to the same page share an
        // id.
        super(method, method + " " + url);
        this.version = null;
        this.endpoint = null;
        // Left empty so getUrl adds nothing; any query the URL already carries stays inside it.
        this.query = new TreeMap<>();
        this.body = body == null ? null : body.json;
        this.responseHandler = responseHandler == null ? new ApiResponseHandler() : responseHandler;
        this.url = url.toString();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The second string is the
     * request id handed to the superclass.
     */
    private ApiRequest(final Parcel source) {
        super(HttpMethod.valueOf(source.readString()), source.readString());
        version = source.readString();
        endpoint = source.readString();
        query = new TreeMap<>();
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        for (final String key : bundle.keySet()) {
            query.put(key, bundle.getString(key));
        }
        body = source.readString();
        // The handler is not written to the parcel, so a rebuilt request reads its answer with a
        // new default handler.
        responseHandler = new ApiResponseHandler();
        url = source.readString();
    }

    /**
     * The API's base URL: the stored setting when one is set, otherwise the one the app ships with.
     */
    public static String getBaseUrl(final Context context) {
        final String stored = context.getSharedPreferences(
                FragmentKeyUtils.APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .getString(API_BASE_URL_KEY, null);
        final String base = stored != null ? stored : context.getString(LevelUpStringRes.levelup_api_base_url);
        // Adds a trailing slash when it is missing, so "B" and "B/" both become "B/" before the
        // version is appended.
        return base.endsWith("/") ? base : base + "/";
    }

    /** The URL of an endpoint of the given API version, without a query. */
    public static String buildUrl(final Context context, final String version, final String endpoint) {
        // For example, base "B/", version "v15" and endpoint "users" give "B/v15/users".
        return getBaseUrl(context) + version + "/" + endpoint;
    }

    /** {@link #buildUrl}: the URL of the API version's endpoint. */
    public static String getUrl(final Context context, final String version, final String endpoint) {
        return buildUrl(context, version, endpoint);
    }

    @Override
    public URL getUrl(final Context context) throws ApiException {
        // A full URL takes the place of the base, version and endpoint.
        final Uri.Builder builder = Uri.parse(url != null ? url
                : buildUrl(context, version, endpoint)).buildUpon();
        // Parameters are appended in the TreeMap's key order and encoded by Uri.Builder. With
        // {b=2, a=1}, "B/v15/users" becomes "B/v15/users?a=1&b=2".
        for (final Map.Entry<String, String> entry : query.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        try {
            return new URL(builder.build().toString());
        } catch (final MalformedURLException e) {
            // A malformed URL is reported as the request's own exception type, with the cause
            // kept.
            throw new ApiException("Bad API URL", e);
        }
    }

    @Override
    public Map<String, String> getHeaders(final Context context) {
        // The token is read on each call, so the headers follow the current session; with no
        // token, null is passed on.
        final AccessToken token = ServiceLocator.getInstance().getAccessTokenStore().get();
        return ApiHeaders.getHeaders(context, token == null ? null : token.getAccessToken());
    }

    @Override
    public String getBody(final Context context) {
        return body;
    }

    @Override
    public ApiResponse toResponse(final int statusCode, final String responseBody) {
        // The handler is told whether a token exists at the moment the answer is read.
        return responseHandler.handle(statusCode, responseBody,
                ServiceLocator.getInstance().getAccessTokenStore().get() != null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order is method, request id, version, endpoint, query bundle, body, url; the
        // parcel constructor reads the same order.
        dest.writeString(method.name());
        dest.writeString(requestId);
        dest.writeString(version);
        dest.writeString(endpoint);
        final Bundle bundle = new Bundle();
        for (final Map.Entry<String, String> entry : query.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(bundle);
        dest.writeString(body);
        dest.writeString(url);
    }
}
