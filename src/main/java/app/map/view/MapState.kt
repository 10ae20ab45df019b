package app.map.view

import com.meldelia.levelup.core.model.Location

/** What the map shows: the app's locations, whether they are loading, whether loading failed. */
data class MapState(val locations: List<Location>, val loading: Boolean, val error: Boolean)
