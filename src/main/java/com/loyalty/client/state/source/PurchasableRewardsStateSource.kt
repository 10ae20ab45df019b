package com.loyalty.client.state.source

import com.loyalty.client.data.repository.PurchasableRewardRepository
import com.meldelia.levelup.core.model.PurchasableReward
import com.meldelia.levelup.rx.LevelUpSchedulerFactory
import rx.Observer
import rx.subscriptions.CompositeSubscription

/**
 * The rewards the app's store sells: each observer added is told of them once they are
 * loaded from the platform API, on the main thread.
 */
class PurchasableRewardsStateSource(
    private val appId: Long,
    private val repository: PurchasableRewardRepository
) : StateSource<List<PurchasableReward>> {

    private val subscriptions = CompositeSubscription()

    override fun addObserver(observer: Observer<List<PurchasableReward>>) {
        // Each observer gets its own request, so adding two observers loads the rewards twice.
        val schedulers = LevelUpSchedulerFactory.getSchedulers()
        // Loading runs on the io scheduler and the observer is called on the main thread.
        subscriptions.add(repository.getPurchasableRewards(appId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(observer))
    }

    override fun removeObservers() {
        // clear() unsubscribes every load but leaves the CompositeSubscription usable for later
        // observers, unlike unsubscribe().
        subscriptions.clear()
    }
}
