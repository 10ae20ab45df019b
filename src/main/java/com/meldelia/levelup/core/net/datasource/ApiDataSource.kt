package com.meldelia.levelup.core.net.datasource

import android.content.Context
import base.app.core.api.request.ApiClient
import com.app.sdk.core.api.JsonRequestBody
import com.client.core.net.api.ApiRequest
import com.loyalty.app.core.net.ApiResponse
import com.meldelia.levelup.core.net.HttpMethod
import rx.Observable

/**
 * The platform API as RxJava streams: each request is sent when the stream is subscribed to, on
 * the subscriber's scheduler, and its answer (an error status included) is the one item.
 */
class ApiDataSource(context: Context, private val apiClient: ApiClient) {

    /**
     * The application context is kept, so an Activity passed in is not held past its life.
     */
    private val context: Context = context.applicationContext

    fun request(method: HttpMethod, version: String, endpoint: String,
            query: Map<String, String>? = null, body: JsonRequestBody? = null): Observable<ApiResponse> =
        Observable.fromCallable {
            // fromCallable waits for subscription and sends the request again for each subscriber.
            apiClient.execute(ApiRequest(context, method, version, endpoint, query, body,
                    apiClient.responseHandler))
        }
}
