package app.main.core.ui.screen.feed.shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.shared.ui.screen.contentfeed.viewmodel.EventSink
import app.sdk.base.storage.AccessTokenStore

/**
 * The view model the content feed's tabs share: it tells whether the settings menu opens the
 * account settings, which need a session.
 */
class ContentFeedViewModel(private val accessTokenStore: AccessTokenStore) : ViewModel() {

    /** Whether the account settings are open to the user (a session is stored). */
    val settingsEnabled: LiveData<Boolean> = MutableLiveData()

    /** Where the tabs post their events. */
    val events = EventSink<ContentFeedResumedEvent> {
        (settingsEnabled as MutableLiveData).value = accessTokenStore.get() != null
    }
}

/** A tab of the content feed came to the front. */
object ContentFeedResumedEvent

/** The request codes of the screens the content feed opens for a result. */
object RequestCodes {

    /** The location picker. */
    const val LOCATION = 4001
}
