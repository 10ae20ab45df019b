package lib.app.core.ui.feature.menu.viewmodel.screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.orderahead.MenuItem
import lib.app.core.ui.feature.menu.model.MenuScreen

/** One row of a menu screen: the item, what it costs as it comes and its calories. */
data class MenuRow(val item: MenuItem, val price: MonetaryValue, val calories: Int?)

/** What a menu screen shows: its description and its rows. */
data class MenuScreenViewState(val message: String?, val rows: List<MenuRow>)

/**
 * A menu screen's state: a row for each item, priced with its default options (the item's own
 * price when the menu gives none with defaults).
 */
class MenuScreenViewModel(menuScreen: MenuScreen) : ViewModel() {

    /**
     * The price with defaults is used only when it is above zero. Zero or less falls back to the
     * item's price. Example: defaults 0 and item 4.50 give 4.50. The state is built once and never
     * changes.
     */
    @JvmField
    val viewState: LiveData<MenuScreenViewState> = MutableLiveData(MenuScreenViewState(
        menuScreen.description,
        menuScreen.items.map { item ->
            MenuRow(item,
                if (item.priceWithDefaultsAmount.amount > 0) item.priceWithDefaultsAmount else item.priceAmount,
                item.nutrition?.calories)
        }))
}
