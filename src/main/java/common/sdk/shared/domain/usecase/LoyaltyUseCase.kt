package common.sdk.shared.domain.usecase

import com.meldelia.levelup.core.model.campaign.CampaignRepresentationType
import com.meldelia.levelup.data.repository.CampaignsRepository
import rx.Observable

/**
 * Loads how the user stands in the loyalty campaign, in the action's representation; without a
 * campaign there is nothing to load and the one item is [Unit].
 */
class LoyaltyUseCase(private val repository: CampaignsRepository) {

    fun execute(action: LoyaltyAction): Observable<out Any> {
        // Without a campaign the stream still emits one item, Unit, and completes, so a subscriber
        // waiting for a value is not left hanging.
        val campaignId = action.campaignId ?: return Observable.just(Unit)
        // Only the three loyalty types load; any other type, a status type too, becomes an error
        // in the stream rather than a throw, so it reaches the subscriber's error path.
        return when (action.type) {
            CampaignRepresentationType.SPEND_BASED_LOYALTY_V1 -> repository.getSpendBasedLoyalty(campaignId)
            CampaignRepresentationType.ITEM_BASED_LOYALTY_V1 -> repository.getItemBasedLoyalty(campaignId)
            CampaignRepresentationType.VISIT_BASED_LOYALTY_V1 -> repository.getVisitBasedLoyalty(campaignId)
            else -> Observable.error(IllegalStateException("Unknown loyalty campaign type: ${action.type}"))
        }
    }
}
