package com.meldelia.levelup.domain.usecase

import com.meldelia.levelup.core.model.AppConstants
import com.meldelia.levelup.data.repository.AppConstantsRepository
import rx.Observable

/** Which app's constants to load (by the app's id), with the app's API key. */
data class GetAppConstantsParams(val appId: Long, val apiKey: String)

/** What loading the app's constants came to. */
sealed class AppConstantsResult {
    /** The constants were loaded; [cards] are their card settings. */
    data class Success(val constants: AppConstants) : AppConstantsResult() {
        /**
         * Built once with the result, from the same constants.
         */
        val cards = CardConstants(constants)
    }

    /**
     * Holds a request or parsing error, or a ResponseException for a refused response.
     */
    data class Failure(val error: Throwable) : AppConstantsResult()
}

/** The card settings among the app's constants (its custom attributes). */
class CardConstants(private val constants: AppConstants) {
    /** Whether a user may keep several cards, or null when the app does not say. */
    fun allowMultipleCreditCards(): Boolean? =
        constants.customAttributes["allow_multiple_credit_cards"]?.toBoolean()
}

/** Loads the app's constants. */
class GetAppConstantsUseCase(private val repository: AppConstantsRepository) :
    UseCase<GetAppConstantsParams, AppConstantsResult> {
    /**
     * No scheduler is applied here; the subscriber chooses one.
     */
    override fun execute(params: GetAppConstantsParams): Observable<AppConstantsResult> =
        repository.load(params)
}
