package common.app.core.ui.feature.faq.viewmodel.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lib.sdk.ui.feature.subscriptions.viewmodel.EventLiveData
import common.app.core.navigation.args.FaqFeedbackArgs
import common.app.core.ui.feature.faq.data.FaqRepository
import common.app.core.ui.feature.faq.model.FaqAction
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** What the feedback form shows: the question it is about, whether it is sending, the API's error. */
data class FeedbackState(val question: String?, val sending: Boolean = false, val error: String? = null)

/**
 * The feedback form's state: it sends the typed message about the args' question (none: the
 * FAQ) and, once the platform API kept it, asks to leave the form ([FaqAction.FeedbackSent]).
 */
class FaqFeedbackViewModel(
    private val args: FaqFeedbackArgs,
    private val repository: FaqRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    @JvmField
    val binderState = MutableLiveData(FeedbackState(args.question?.question))

    @JvmField
    val events = EventLiveData<FaqAction>()

    fun submit(message: String) {
        // While a send is running, further submits are dropped, so one message is not sent twice.
        if (binderState.value!!.sending) {
            return
        }
        // Clears the last error as soon as a new send starts.
        binderState.value = binderState.value!!.copy(sending = true, error = null)
        // A null question sends feedback about the whole FAQ.
        disposables.add(Completable.fromAction { repository.sendFeedback(args.question, message) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binderState.value = binderState.value!!.copy(sending = false)
                events.post(FaqAction.FeedbackSent)
            }, {
                // The form stays open with the error, so the user can send again.
                binderState.value = binderState.value!!.copy(sending = false, error = it.message)
            }))
    }

    override fun onCleared() {
        // Disposes a running send; its result, success or error, is then never posted.
        disposables.clear()
    }
}
