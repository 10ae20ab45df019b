package app.map.view

import com.meldelia.levelup.core.model.Location

/** Shows the card (the details) of a location in the map's sheet, or the list when there is none. */
interface MapPresenter {
    /**
     * A null location shows the list instead of a card.
     */
    fun showCard(location: Location?)
}
