/*
 * Turns one v15 API request for an app's purchasable rewards into an Observable of the parsed
 * list. Each response is checked inside map, and a refused one is thrown as a ResponseException,
 * which RxJava delivers to onError instead of a list.
 */
package com.loyalty.client.data.repository

import com.meldelia.levelup.core.model.PurchasableReward
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.core.net.datasource.ApiDataSource
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import org.json.JSONArray
import rx.Observable

/**
 * Loads the rewards the app's store sells (`GET v15/apps/{id}/purchasable_rewards`); a
 * refused request is an error of the stream.
 */
class PurchasableRewardRepository(private val dataSource: ApiDataSource) {

    fun getPurchasableRewards(appId: Long): Observable<List<PurchasableReward>> =
        dataSource.request(HttpMethod.GET, "v15", "apps/$appId/purchasable_rewards")
            .map { response ->
                if (!response.isSuccessful) {
                    throw LevelUpWorkerFragment.ResponseException(response, response.error)
                }
                // A body that is not a JSON array throws JSONException, which also ends the stream
                // with onError.
                JsonModelFactory(PurchasableReward::class.java).fromList(JSONArray(response.body))
            }
}
