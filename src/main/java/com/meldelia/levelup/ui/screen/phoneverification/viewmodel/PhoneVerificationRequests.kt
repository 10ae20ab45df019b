/*
 * Builds the phone verification calls. initiate and complete each wrap a request model and pass it
 * to send, which runs the request through RequestExecutor and returns its ApiResponse.
 */
package com.meldelia.levelup.ui.screen.phoneverification.viewmodel

import android.content.Context
import com.app.sdk.core.api.JsonRequestBody
import com.client.core.net.api.ApiRequest
import com.loyalty.app.core.net.ApiResponse
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.core.net.api.CompletePhoneVerification
import com.meldelia.levelup.core.net.api.InitiatePhoneVerification
import lib.client.sdk.core.net.RequestExecutor
import org.json.JSONObject

/**
 * The platform API's phone verification: `POST v15/users/phone_number_verification` sends a code
 * to the number, `PUT v15/users/phone_number_verification` verifies the number with that code.
 */
object PhoneVerificationRequests {

    @JvmStatic
    fun initiate(context: Context, phoneNumber: String): ApiResponse =
        send(context, HttpMethod.POST, InitiatePhoneVerification(phoneNumber))

    /**
     * Sends the number together with the code, since the PUT verifies that pair.
     */
    @JvmStatic
    fun complete(context: Context, phoneNumber: String, code: String): ApiResponse =
        send(context, HttpMethod.PUT, CompletePhoneVerification(phoneNumber, code))

    private fun send(context: Context, method: HttpMethod, body: Any): ApiResponse {
        // The body is the model's Gson JSON nested under its resource key. For example, a model
        // whose key is k becomes {"k": {...its fields}}.
        val wrapped = JSONObject().put(JsonModelFactory.resourceKey(body.javaClass),
            JSONObject(JsonModelFactory.GSON.toJson(body)))
        // Both calls use the same version and path; only the HTTP method tells initiate from
        // complete.
        return RequestExecutor.execute(context, ApiRequest(context, method, "v15",
            "users/phone_number_verification", null, JsonRequestBody(wrapped)), -1)
    }
}
