/*
 * Each public getter pairs one campaign representation with the model class it is read into. They
 * all go through load, which builds the endpoint from the campaign id and the type's pathName, and
 * then through parse. The two ...Campaign variants add delivery on the main thread. The other
 * getters deliver wherever the request ran.
 */
package com.meldelia.levelup.data.repository

import android.content.Context
import com.loyalty.app.core.net.ApiResponse
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationItemBasedLoyaltyV1
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationSpendBasedLoyaltyV1
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationSpendBasedStatusV1
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationType
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationVisitBasedLoyaltyV1
import com.meldelia.levelup.core.model.campaign.CampaignRepresentationVisitBasedStatusV1
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.core.net.datasource.ApiDataSource
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import com.meldelia.levelup.rx.LevelUpSchedulerFactory
import rx.Observable

/**
 * Loads how the user stands in a campaign, in one of the campaign's representations
 * (`GET v15/campaigns/{id}/{representation}`); a refused request is an error of the stream.
 */
class CampaignsRepository(context: Context, private val dataSource: ApiDataSource) {

    /**
     * Each getter must pass the model class that matches its representation type, because parse
     * reads the body into whatever class it is given.
     */
    fun getItemBasedLoyalty(campaignId: Long): Observable<CampaignRepresentationItemBasedLoyaltyV1> =
        load(campaignId, CampaignRepresentationType.ITEM_BASED_LOYALTY_V1,
                CampaignRepresentationItemBasedLoyaltyV1::class.java)

    fun getSpendBasedLoyalty(campaignId: Long): Observable<CampaignRepresentationSpendBasedLoyaltyV1> =
        load(campaignId, CampaignRepresentationType.SPEND_BASED_LOYALTY_V1,
                CampaignRepresentationSpendBasedLoyaltyV1::class.java)

    fun getVisitBasedLoyalty(campaignId: Long): Observable<CampaignRepresentationVisitBasedLoyaltyV1> =
        load(campaignId, CampaignRepresentationType.VISIT_BASED_LOYALTY_V1,
                CampaignRepresentationVisitBasedLoyaltyV1::class.java)

    fun getSpendBasedStatus(campaignId: Long): Observable<CampaignRepresentationSpendBasedStatusV1> =
        load(campaignId, CampaignRepresentationType.SPEND_BASED_STATUS_V1,
                CampaignRepresentationSpendBasedStatusV1::class.java)

    fun getVisitBasedStatus(campaignId: Long): Observable<CampaignRepresentationVisitBasedStatusV1> =
        load(campaignId, CampaignRepresentationType.VISIT_BASED_STATUS_V1,
                CampaignRepresentationVisitBasedStatusV1::class.java)

    /** The status campaign, delivered on the main thread, where the status tab draws its steps. */
    fun getSpendBasedStatusCampaign(campaignId: Long): Observable<CampaignRepresentationSpendBasedStatusV1> =
        getSpendBasedStatus(campaignId).observeOn(LevelUpSchedulerFactory.getSchedulers().mainThread())

    /** The status campaign, delivered on the main thread, where the status tab draws its steps. */
    fun getVisitBasedStatusCampaign(campaignId: Long): Observable<CampaignRepresentationVisitBasedStatusV1> =
        getVisitBasedStatus(campaignId).observeOn(LevelUpSchedulerFactory.getSchedulers().mainThread())

    /**
     * Nothing is sent until the stream is subscribed to. For example, campaign 42 with
     * ITEM_BASED_LOYALTY_V1 requests v15/campaigns/42/ followed by that type's pathName.
     */
    private fun <T> load(campaignId: Long, type: CampaignRepresentationType, model: Class<T>): Observable<T> =
        dataSource.request(HttpMethod.GET, "v15", "campaigns/$campaignId/${type.pathName}")
            .map { parse(it, model) }

    private fun <T> parse(response: ApiResponse, model: Class<T>): T {
        // Throwing inside map makes RxJava end the stream with this exception instead of an item,
        // so a refused request never reaches parsing.
        if (!response.isSuccessful) {
            throw LevelUpWorkerFragment.ResponseException(response, response.error)
        }
        // A new factory is built for every response, reading the body into the class the caller
        // asked for. Any exception it throws likewise ends the stream with an error.
        return JsonModelFactory(model).from(response.body)
    }
}
