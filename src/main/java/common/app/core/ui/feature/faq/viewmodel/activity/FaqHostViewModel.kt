package common.app.core.ui.feature.faq.viewmodel.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lib.sdk.ui.feature.subscriptions.viewmodel.EventLiveData
import common.app.core.ui.feature.faq.data.FaqRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** What the FAQ's host shows: whether the FAQ is loading. */
data class FaqHostState(val loading: Boolean)

/** What happened to the FAQ's load: the topics are there, or the load failed with the message. */
sealed class FaqHostEvent {
    object TopicsLoaded : FaqHostEvent()
    data class LoadFailed(val message: String) : FaqHostEvent()
}

/** The FAQ screen's state: it loads the FAQ's topics once and says when they are there. */
class FaqHostViewModel(private val repository: FaqRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * The state starts as loading, so the loading view shows from the first render until the load
     * ends.
     */
    @JvmField
    val binderState = MutableLiveData(FaqHostState(loading = true))

    @JvmField
    val events = EventLiveData<FaqHostEvent>()

    /**
     * The load runs once per view model, so it is not repeated when the screen is recreated; it
     * reads on the io scheduler and sets the LiveData on the main thread, where setting its value
     * is allowed.
     */
    init {
        disposables.add(Single.fromCallable { repository.load() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binderState.value = FaqHostState(loading = false)
                events.post(FaqHostEvent.TopicsLoaded)
            }, {
                binderState.value = FaqHostState(loading = false)
                // A failure without a message still posts an event, with an empty message.
                events.post(FaqHostEvent.LoadFailed(it.message.orEmpty()))
            }))
    }

    override fun onCleared() {
        // Disposes the load, so no state or event is posted after the screen is gone for good.
        disposables.clear()
    }
}
