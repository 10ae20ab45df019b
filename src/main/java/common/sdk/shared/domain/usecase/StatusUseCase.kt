package common.sdk.shared.domain.usecase

import com.meldelia.levelup.core.model.campaign.CampaignRepresentationType
import com.meldelia.levelup.data.repository.CampaignsRepository
import rx.Observable

/**
 * Loads how the user stands in the status campaign, in the action's representation; without a
 * campaign there is nothing to load and the one item is [Unit].
 */
class StatusUseCase(private val repository: CampaignsRepository) {

    fun execute(action: StatusAction): Observable<out Any> {
        // Without a campaign the stream emits Unit once and completes, so the subscriber still
        // gets a value.
        val campaignId = action.campaignId ?: return Observable.just(Unit)
        // Only the two status types load; any other type, a loyalty type too, ends the stream with
        // an error instead of throwing.
        return when (action.type) {
            CampaignRepresentationType.SPEND_BASED_STATUS_V1 -> repository.getSpendBasedStatus(campaignId)
            CampaignRepresentationType.VISIT_BASED_STATUS_V1 -> repository.getVisitBasedStatus(campaignId)
            else -> Observable.error(IllegalStateException("Unknown status campaign type: ${action.type}"))
        }
    }
}
