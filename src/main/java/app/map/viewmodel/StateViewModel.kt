package app.map.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meldelia.levelup.core.model.Location

/** The map's card: the location whose details show in the sheet, or none. */
class StateViewModel : ViewModel() {

    /**
     * This starts at null, so observers first see no card.
     */
    private val card = MutableLiveData<Location?>(null)

    /**
     * It is exposed read-only; only show and close change the card.
     */
    val state: LiveData<Location?> = card

    fun show(location: Location) {
        // setValue must run on the main thread.
        card.value = location
    }

    fun close() {
        // Null closes the card.
        card.value = null
    }
}
