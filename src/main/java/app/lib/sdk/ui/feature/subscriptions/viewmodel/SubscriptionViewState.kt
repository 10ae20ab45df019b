package app.lib.sdk.ui.feature.subscriptions.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.lib.sdk.ui.feature.subscriptions.data.SubscriptionRepository
import com.meldelia.levelup.core.model.Subscription
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The state of the subscription lists on screen: it loads the lists the app offers with the
 * user's choices, follows the user's ticks and saves them.
 *
 * @param useDefaultState true to start each list as the app configures it (as at sign up), false
 * to start from what the user is subscribed to.
 */
class SubscriptionViewState(
    private val useDefaultState: Boolean,
    private val repository: SubscriptionRepository
) : ViewModel() {

    /** What the lists show. */
    @JvmField
    val state = ViewStream<SubscriptionScreenState>()

    /** Messages for the user, such as a failed save. */
    @JvmField
    val message = ViewStream<String>()

    /**
     * Disposed in onCleared, so a load or save finishing after the screen is gone sets no state.
     */
    private val disposables = CompositeDisposable()
    /**
     * The lists with the user's current ticks; empty until the first load succeeds. Saves send
     * this list.
     */
    private var subscriptions: List<Subscription> = emptyList()

    /** Acts on what the lists are told. */
    fun send(event: SubscriptionEvents) {
        when (event) {
            SubscriptionEvents.Load -> load()
            SubscriptionEvents.Save -> save(close = false)
            SubscriptionEvents.Close -> save(close = true)
            is SubscriptionEvents.Toggle -> {
                // Only the matching list (by sameAs) changes. A list not found leaves all as they
                // were, yet the state is still sent again.
                subscriptions = subscriptions.map {
                    if (it.sameAs(event.subscription)) it.copy(checkbox = event.checked) else it
                }
                // Sent without progress, even while a load or save is running.
                state.value = SubscriptionScreenState(false, subscriptions)
            }
        }
    }

    private fun load() {
        // The current lists stay on screen under the progress while they reload.
        state.value = SubscriptionScreenState(true, subscriptions)
        // The repository blocks, so it runs on the io scheduler. Results come back on the main
        // thread, where state.value must be set.
        disposables.add(Single.fromCallable { repository.load(useDefaultState) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Replaces the local list, so ticks made while the load ran are lost.
                subscriptions = it
                state.value = SubscriptionScreenState(false, it)
            }, {
                // On failure the previous lists stay shown and the user gets the error message.
                state.value = SubscriptionScreenState(false, subscriptions)
                message.value = repository.errorMessage()
            }))
    }

    private fun save(close: Boolean) {
        // A snapshot of the ticks; ticks made after this point are not part of this save.
        val chosen = subscriptions
        state.value = SubscriptionScreenState(true, chosen)
        // Gives back the snapshot, so the saved state shows what was actually sent.
        disposables.add(Single.fromCallable { repository.save(chosen); chosen }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // saved set to true makes the binder tell the router, which goes on or closes as
                // close says.
                state.value = SubscriptionScreenState(false, it, saved = true, close = close)
            }, {
                // On failure the ticks stay as chosen, so the user can save again.
                state.value = SubscriptionScreenState(false, chosen)
                message.value = repository.errorMessage()
            }))
    }

    /**
     * Stops the running load or save along with the view model.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}

/**
 * What the subscription lists show: progress while loading or saving, the lists with the user's
 * ticks, and whether they have just been saved (and the screen is to close).
 */
data class SubscriptionScreenState(
    val loading: Boolean,
    val subscriptions: List<Subscription>,
    val saved: Boolean = false,
    val close: Boolean = false
)

/**
 * A live value that screens subscribe to for as long as they are started.
 */
class ViewStream<T> : MutableLiveData<T>() {

    /**
     * The observer gets values only while the owner is at least started, and is removed when the
     * owner is destroyed.
     */
    fun subscribe(owner: LifecycleOwner, observer: Observer<in T>) {
        observe(owner, observer)
    }
}
