package app.core.shared.ui.screen.contentfeed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mobile.sdk.ui.launch.HomeSettings
import com.meldelia.levelup.core.model.Location

/**
 * The content feed's view model, shared by the feed and its tabs: it tells the feed whether it
 * is still the app's home, and opens the order tab when the user picks a location.
 *
 * @param orderTabId the menu item id of the order tab.
 */
class LocationEventViewModel(
    private val homeSettings: HomeSettings,
    private val orderTabId: Int
) : ViewModel() {

    /** The feed's state. */
    @JvmField
    val viewState: LiveData<ContentFeedViewState> = MutableLiveData()

    /** The tab to show (a menu item id), posted when the feed should switch tabs. */
    @JvmField
    val navigationEvents: LiveData<Int> = MutableLiveData()

    /** The location the user picked last, if any. */
    @JvmField
    val selectedLocation: LiveData<Location> = MutableLiveData()

    /** Where the feed and its tabs post their events. */
    @JvmField
    val events = EventSink<LocationEvents> { event ->
        when (event) {
            // Resumed reads the home-type setting again each time, so a change made while the feed
            // was away shows on return. Selected sets the location before the tab switch, so the
            // order tab already finds the location when it opens.
            LocationEvents.Resumed -> (viewState as MutableLiveData).value =
                ContentFeedViewState(homeSettings.homeType == CONTENT_FEED_HOME_TYPE)
            is LocationEvents.Selected -> {
                (selectedLocation as MutableLiveData).value = event.location
                (navigationEvents as MutableLiveData).value = orderTabId
            }
        }
    }

    /**
     * The state of the content feed.
     *
     * @param isHome whether the app's home-type setting names the content feed.
     */
    data class ContentFeedViewState(val isHome: Boolean)

    /**
     * Compared with homeType by equality; any other value, or none, makes isHome false.
     */
    companion object {
        /** The home-type setting's value for the content feed. */
        const val CONTENT_FEED_HOME_TYPE = "content_feed"
    }
}
