package sdk.shared.app.ui.screen.map2.action.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import app.map.viewmodel.StateViewModel
import com.meldelia.levelup.ui.screen.map2.action.MapDetailsButtonActionRouter
import com.meldelia.levelup.ui.screen.map2.view.details.MapDetailsFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import sdk.shared.app.ui.screen.map2.model.MapDetailsButtonAction
import sdk.shared.app.ui.screen.map2.view.MapDetailsBinder
import sdk.shared.app.ui.screen.map2.viewmodel.MapEvent

/**
 * What the user does on a location's card: closing it shows the list again; a button's action goes
 * to the card's action router (`MapDetailsButtonActionRouter`, from the map's router definitions).
 */
class DetailsCloseListener(private val fragment: Fragment) : DeveloperMenuBinder.BinderListener {

    /**
     * Lazy, so the router is resolved on the first button action. By then the fragment has an
     * activity, and requireActivity throws otherwise.
     */
    private val router: MapDetailsButtonActionRouter by lazy {
        fragment.get<MapDetailsButtonActionRouter> { parametersOf(fragment, fragment.requireActivity()) }
    }

    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        when (event) {
            MapDetailsBinder.Close -> {
                // The cast limits this listener to MapDetailsFragment.
                MapDetailsFragment.getViewModel(fragment as MapDetailsFragment).onEvent(MapEvent.CloseDetails)
                // Both the map's view model and the activity's state are told, so the list shows
                // again.
                fragment.requireActivity().getViewModel(clazz = StateViewModel::class).close()
            }
            is MapDetailsButtonAction -> router.handleAction(event)
        }
    }
}

/** Hands each details state to the card's binder. */
class DetailsStateObserver(private val binder: DeveloperMenuBinder) : Observer<Any> {
    /**
     * Passes every state on unchanged; the binder casts it.
     */
    override fun onChanged(value: Any) {
        binder.render(value)
    }
}
