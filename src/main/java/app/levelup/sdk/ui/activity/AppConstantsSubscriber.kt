package app.levelup.sdk.ui.activity

import app.main.core.ui.screen.feed.tabs.home.viewmodel.HomeItemFetcher
import com.meldelia.levelup.domain.usecase.AppConstantsResult
import com.meldelia.levelup.ui.activity.ScanReceiptActivity
import rx.functions.Action1

/**
 * Takes the app's constants for the receipt scan: their loyalty campaign is the campaign the
 * scanned receipt is credited to. Without constants the scan names no campaign.
 */
class AppConstantsSubscriber(private val activity: ScanReceiptActivity) : Action1<AppConstantsResult> {

    /**
     * A failed result, or a missing or non-numeric campaign id, adds nothing. Ids added earlier
     * stay.
     */
    override fun call(result: AppConstantsResult) {
        if (result is AppConstantsResult.Success) {
            // The attribute is text: "12" gives 12, while "abc" or a blank gives nothing.
            result.constants.customAttributes[HomeItemFetcher.LOYALTY_CAMPAIGN_ID_KEY]?.toIntOrNull()
                ?.let { activity.integerSet.add(it) }
        }
    }
}
