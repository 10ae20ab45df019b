package sdk.android.core.ui.screen.revieworder.shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State the review order screen shares with its dialogs: it says when the screen may start. */
class ReviewOrderSharedViewModel : ViewModel() {
    enum class Event { READY }

    @JvmField val events = MutableLiveData(Event.READY)
}
