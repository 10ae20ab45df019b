package com.loyalty.client.ui.feature.rewards

import android.util.Log
import com.meldelia.levelup.core.model.PurchasableReward
import com.meldelia.levelup.ui.fragment.rewards.RewardsStoreFragment
import rx.Observer

/** Shows the store's rewards in the store screen once they are loaded. */
class PurchasableRewardsObserver(private val fragment: RewardsStoreFragment) :
    Observer<@JvmSuppressWildcards List<PurchasableReward>> {

    override fun onNext(rewards: List<PurchasableReward>) {
        // The rewards are handed to the adapter before the content is shown, so the list does not
        // appear empty.
        fragment.storeAdapter.setRewards(rewards)
        fragment.setContentShown(true)
    }

    override fun onError(error: Throwable) {
        // An error is only logged; setContentShown is not called for it.
        Log.w("PurchasableRewards", "The store's rewards were not loaded", error)
    }

    override fun onCompleted() {
        // The rewards were one load.
    }
}
