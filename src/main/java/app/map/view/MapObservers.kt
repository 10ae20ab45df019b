package app.map.view

import androidx.lifecycle.Observer
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.core.model.Location

/** Hands each map state to the map's binder. */
class MapBinderObserver(private val binder: DeveloperMenuBinder) : Observer<MapState> {
    override fun onChanged(value: MapState) {
        // Binders that do not override render ignore the state.
        binder.render(value)
    }
}

/** Hands the card's location (or none) to the map's presenter. */
class MapStateObserver(private val presenter: MapPresenter) : Observer<Location?> {
    override fun onChanged(value: Location?) {
        // Null is passed on too, and it means no card.
        presenter.showCard(value)
    }
}
