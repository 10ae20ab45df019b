package app.core.shared.ui.screen.contentfeed.viewmodel

import com.meldelia.levelup.core.model.Location

/**
 * What happens on the content feed that the feed's view model reacts to.
 */
sealed class LocationEvents {

    /** The feed came to the front. */
    object Resumed : LocationEvents()

    /** The user picked a location in the location picker. */
    data class Selected(val location: Location) : LocationEvents()
}
