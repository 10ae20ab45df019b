/*
 * Turns one API call into a single typed result. load builds the request from the params' app id
 * and API key, and toResult judges the response. Any exception thrown on the way, including one
 * from parsing inside toResult, is caught by onErrorReturn and becomes a Failure.
 */
package com.meldelia.levelup.data.repository

import com.loyalty.app.core.net.ApiResponse
import com.meldelia.levelup.core.model.factory.json.AppConstantsJsonFactory
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.core.net.datasource.ApiDataSource
import com.meldelia.levelup.domain.usecase.AppConstantsResult
import com.meldelia.levelup.domain.usecase.GetAppConstantsParams
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment
import rx.Observable

/**
 * Loads the white-label app's constants (`GET v15/white_label_apps/{id}`); a failed load is an
 * [AppConstantsResult.Failure], never an error of the stream.
 */
class AppConstantsRepository(private val dataSource: ApiDataSource) {

    fun load(params: GetAppConstantsParams): Observable<AppConstantsResult> =
        dataSource.request(HttpMethod.GET, "v15", "white_label_apps/${params.appId}",
                mapOf("api_key" to params.apiKey))
            .map<AppConstantsResult> { toResult(it) }
            .onErrorReturn { AppConstantsResult.Failure(it) }

    /**
     * Only a successful status is parsed. Any other status becomes a Failure wrapping the whole
     * response and its error, so the caller still has the status code and body.
     */
    private fun toResult(response: ApiResponse): AppConstantsResult =
        if (response.isSuccessful) {
            AppConstantsResult.Success(AppConstantsJsonFactory().from(response.body))
        } else {
            AppConstantsResult.Failure(LevelUpWorkerFragment.ResponseException(response, response.error))
        }
}
