package app.lib.sdk.ui.feature.subscriptions.data

import android.content.Context
import client.sdk.ui.base.Strings
import com.app.sdk.core.api.JsonRequestBody
import com.client.core.net.api.ApiRequest
import com.loyalty.app.core.net.ApiResponse
import com.loyalty.app.data.AppConstantsQueries
import com.meldelia.levelup.core.model.Subscription
import com.meldelia.levelup.core.model.SubscriptionsStatus
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory
import com.meldelia.levelup.core.model.util.SubscriptionUtil
import com.meldelia.levelup.core.net.ApiResponseHandler
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.core.net.api.SubscriptionRequest
import lib.client.sdk.core.net.RequestExecutor
import org.json.JSONArray
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * The subscription lists: the ones the app offers come from its stored constants (their custom
 * attributes, see [SubscriptionUtil]); the user's choices are kept by the platform API
 * (`GET`, `POST` and `DELETE v15/subscriptions`). Calls block: run them off the main thread.
 */
class SubscriptionRepository(context: Context) {

    /**
     * The repository is held by a view model that outlives the screen, so only the application
     * context is kept, never an activity.
     */
    private val context: Context = context.applicationContext

    /**
     * The lists the app offers, each ticked as configured ([useDefaultState]) or as the user is
     * subscribed.
     */
    fun load(useDefaultState: Boolean): List<Subscription> {
        // With no stored constants there are no lists, and no network call is made.
        val constants = KoinJavaComponent.get(AppConstantsQueries::class.java).select()
            ?: return emptyList()
        // With the default state the user's choices are not fetched at all. Otherwise a failed GET
        // throws out of load.
        val subscribed = if (useDefaultState) emptySet() else subscribed().map { it.acquisitionId }.toSet()
        // Lists come out provider by provider, each provider's lists in their stored order.
        return SubscriptionUtil.INSTANCE.getSubscriptionProviders(constants.customAttributes)
            .flatMap { provider ->
                provider.list.map { list ->
                    Subscription(
                        acquisitionId = list.acquisitionId,
                        providerId = provider.id,
                        listId = list.id,
                        termsUrl = list.termsUrl,
                        checkboxCopy = list.checkboxCopy,
                        checkbox = if (useDefaultState) list.defaultState else list.acquisitionId in subscribed
                    )
                }
            }
    }

    /** Subscribes the user to the ticked lists and unsubscribes from the others. */
    fun save(subscriptions: List<Subscription>) {
        // The subscriptions are fetched once and only differences are sent; unchanged lists send
        // nothing. For example, ticks on a and b with b and c subscribed send POST a and DELETE c.
        val subscribed = subscribed().map { it.acquisitionId }.toSet()
        for (subscription in subscriptions) {
            val request = SubscriptionRequest(subscription.acquisitionId, subscription.providerId)
            if (subscription.checkbox && subscription.acquisitionId !in subscribed) {
                // The body is {"subscription": <the request as JSON>}.
                val body = JSONObject().put("subscription",
                    JSONObject(JsonModelFactory.GSON.toJson(request)))
                // A failed request throws from send. Requests already sent in this loop stay sent,
                // and later ones are not made.
                send(HttpMethod.POST, null, JsonRequestBody(body))
            } else if (!subscription.checkbox && subscription.acquisitionId in subscribed) {
                // DELETE carries no body; the list is named in the query by id and provider.
                send(HttpMethod.DELETE,
                    mapOf("id" to request.acquisitionId, "provider" to request.provider), null)
            }
        }
    }

    /** The message shown when the lists cannot be loaded or saved. */
    fun errorMessage(): String = context.getString(Strings.levelup_subscriptions_error)

    private fun subscribed(): List<SubscriptionsStatus> {
        val response = execute(HttpMethod.GET, null, null)
        // A non-success response throws IllegalStateException, which the caller's error path
        // handles.
        check(response.isSuccessful) { "The subscriptions could not be loaded: $response" }
        // The body must be a JSON array; anything else throws JSONException.
        val array = JSONArray(response.body)
        return (0 until array.length()).map {
            JsonModelFactory(SubscriptionsStatus::class.java).from(array.getJSONObject(it))
        }
    }

    private fun send(method: HttpMethod, query: Map<String, String>?, body: JsonRequestBody?) {
        val response = execute(method, query, body)
        check(response.isSuccessful) { "A subscription could not be saved: $response" }
    }

    private fun execute(method: HttpMethod, query: Map<String, String>?, body: JsonRequestBody?): ApiResponse =
        RequestExecutor.execute(context,
            ApiRequest(context, method, "v15", "subscriptions", query, body, ApiResponseHandler()), -1)
}
