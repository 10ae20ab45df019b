package app.main.core.ui.screen.feed.tabs.home.viewmodel

import android.content.Context
import client.sdk.ui.base.Integers
import client.sdk.ui.base.Strings
import com.client.core.net.api.ApiRequest
import com.loyalty.app.core.net.ApiResponse
import com.loyalty.app.data.AppConstantsQueries
import com.meldelia.levelup.core.model.AppConstants
import com.meldelia.levelup.core.model.Loyalty
import com.meldelia.levelup.core.model.User
import com.meldelia.levelup.core.model.campaign.Campaign
import com.meldelia.levelup.core.model.factory.json.AppConstantsJsonFactory
import com.meldelia.levelup.core.model.factory.json.LoyaltyJsonFactory
import com.meldelia.levelup.core.model.factory.json.UserJsonFactory
import com.meldelia.levelup.core.model.factory.json.campaign.CampaignJsonFactory
import com.meldelia.levelup.core.net.HttpMethod
import lib.client.sdk.core.net.RequestExecutor
import lib.client.sdk.core.net.ResponseStatus

/**
 * What the home tab shows, as the platform API gives it.
 *
 * @param loyalty the user's progress at the app's merchant; null when the app names none.
 * @param campaign the app's loyalty campaign; null when the app names none.
 */
data class HomeData(
    val user: User,
    val constants: AppConstants,
    val loyalty: Loyalty?,
    val campaign: Campaign?
)

/**
 * Loads the home tab's data from the platform API: the user, the app's constants (kept in the
 * local database), the user's loyalty progress at the app's first merchant and the loyalty
 * campaign the constants name. Blocking: call it off the main thread.
 */
class HomeItemFetcher(
    private val context: Context,
    private val appConstantsQueries: AppConstantsQueries
) {

    /** @throws HomeFetchException when a request fails. */
    fun fetch(): HomeData {
        // Requests run one after another and each throws on failure, so any failing request fails
        // the whole fetch.
        val user = UserJsonFactory().from(get("v15", "users"))
        // The app id and API key come from resources, so each build fetches the constants of its
        // own app.
        val appId = context.resources.getInteger(Integers.levelup_app_id)
        val constants = AppConstantsJsonFactory().from(
            get("v15", "white_label_apps/$appId",
                mapOf("api_key" to context.getString(Strings.levelup_api_key)))
        )
        // Stored before the loyalty and campaign requests, so the constants are kept even when
        // those fail.
        appConstantsQueries.insertOrReplace(constants)
        // Only the first displayed merchant counts; with no merchant ids, loyalty stays null and
        // nothing is requested.
        val loyalty = constants.displayMerchantIds.firstOrNull()?.let { merchantId ->
            LoyaltyJsonFactory().from(get("v15", "loyalties/merchants/$merchantId"))
        }
        // A missing or non-numeric id, e.g. "abc", gives no campaign rather than an error.
        val campaign = constants.customAttributes[LOYALTY_CAMPAIGN_ID_KEY]?.toLongOrNull()?.let {
            CampaignJsonFactory().from(get("v14", "campaigns/$it"))
        }
        return HomeData(user, constants, loyalty, campaign)
    }

    /**
     * Any status other than OK, or a null body, throws with the endpoint, status and status code
     * in the message.
     */
    private fun get(version: String, endpoint: String, query: Map<String, String>? = null): String {
        val response: ApiResponse = RequestExecutor.execute(
            context, ApiRequest(context, HttpMethod.GET, version, endpoint, query, null), -1
        )
        if (response.status != ResponseStatus.OK || response.body == null) {
            throw HomeFetchException("GET $version/$endpoint: ${response.status} ${response.statusCode}")
        }
        return response.body
    }

    /** A request of the home tab failed. */
    class HomeFetchException(message: String) : Exception(message)

    companion object {
        /** The app constants' custom attribute that names the loyalty campaign. */
        const val LOYALTY_CAMPAIGN_ID_KEY = "loyalty_campaign_id"
    }
}
