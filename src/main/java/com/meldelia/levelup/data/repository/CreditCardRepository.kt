package com.meldelia.levelup.data.repository

import android.content.Context
import com.app.sdk.core.api.JsonRequestBody
import com.loyalty.app.core.net.ApiResponse
import com.meldelia.levelup.core.model.CreditCard
import com.meldelia.levelup.core.model.factory.json.CreditCardJsonFactory
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.core.net.datasource.ApiDataSource
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import org.json.JSONArray
import org.json.JSONObject
import rx.Observable

/**
 * The user's credit cards at the platform API (`v15/credit_cards`). A failed request is an error
 * of the stream.
 */
class CreditCardRepository(context: Context, private val dataSource: ApiDataSource) {

    /** The user's cards. */
    fun cards(): Observable<List<CreditCard>> =
        dataSource.request(HttpMethod.GET, "v15", "credit_cards").map { response ->
            val array = JSONArray(checked(response).body)
            (0 until array.length()).map { CreditCardJsonFactory().from(array.getJSONObject(it)) }
        }

    /** Makes the card the one payments are charged to. */
    fun promote(card: CreditCard): Observable<ApiResponse> {
        // The body is {"credit_card": {"promoted": true}}.
        val body = JSONObject().put("credit_card", JSONObject().put("promoted", true))
        return dataSource.request(HttpMethod.PUT, "v15", "credit_cards/${card.id}",
                body = JsonRequestBody(body)).map { checked(it) }
    }

    /** Removes the card from the user's account. */
    fun remove(card: CreditCard): Observable<ApiResponse> =
        dataSource.request(HttpMethod.DELETE, "v15", "credit_cards/${card.id}").map { checked(it) }

    /**
     * Shared by all three calls: a refused response is thrown as a ResponseException, so it
     * reaches subscribers as onError. cards() checks before parsing, so an error body is never
     * read as a card array.
     */
    private fun checked(response: ApiResponse): ApiResponse {
        if (!response.isSuccessful) {
            throw LevelUpWorkerFragment.ResponseException(response, response.error)
        }
        return response
    }
}
