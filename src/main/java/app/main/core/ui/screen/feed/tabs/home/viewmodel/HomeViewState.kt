package app.main.core.ui.screen.feed.tabs.home.viewmodel

/**
 * What the home tab shows.
 *
 * @param greeting the header's title.
 * @param statusTitle the title of the loyalty status, or null to hide the status.
 * @param status the loyalty status.
 * @param items the feed's cards.
 * @param loading whether a load is under way.
 * @param error the message of a failed load, or null.
 */
data class HomeViewState(
    val greeting: String,
    val statusTitle: String?,
    val status: String?,
    val items: List<HomeItem>,
    val loading: Boolean,
    val error: String?
)

/**
 * A card of the home feed: a title, a text and a button that opens the screen whose
 * `levelup_activity_*` action [actionRes] names.
 */
data class HomeItem(
    val title: String,
    val body: String,
    val buttonText: String,
    val actionRes: Int
)
