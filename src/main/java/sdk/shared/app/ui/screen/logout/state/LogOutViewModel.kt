package sdk.shared.app.ui.screen.logout.state

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.sdk.base.storage.inject.locator.ServiceLocator

/** Asks the log-out screen's view model to end the session. */
object LogOutRequest

/** The session has ended. */
object LogOutResult

/**
 * The log-out screen's state: each request forgets the session's access token, so no screen
 * acts for the user any more, and then tells the screen so.
 */
class LogOutViewModel : ViewModel() {

    @JvmField
    val results = Results()

    @JvmField
    val requests = Consumer<LogOutRequest> {
        // Cleared before the result is posted, so observers see the session already ended.
        ServiceLocator.getInstance().accessTokenStore.clear()
        // Uses LiveData.setValue, so this consumer must be called on the main thread.
        results.value = LogOutResult
    }

    /** The log-out results, observed with a function. */
    class Results : MutableLiveData<LogOutResult>() {
        fun observe(owner: LifecycleOwner, onResult: (LogOutResult) -> Unit) {
            // Wraps the function in a new Observer. Each call adds another observer.
            observe(owner, Observer { result -> onResult(result) })
        }
    }
}
