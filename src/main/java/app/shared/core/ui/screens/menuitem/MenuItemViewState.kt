package app.shared.core.ui.screens.menuitem

import com.meldelia.levelup.core.model.MonetaryValue

/** What the menu item screen shows. */
data class MenuItemViewState(
    val status: MenuItemStatus = MenuItemStatus.Loading,
    val title: String = "",
    val items: List<MenuItemListItem> = emptyList(),
    /** The price of the line: the item with its chosen options, times the quantity. */
    val total: MonetaryValue = MonetaryValue()
)

/** Whether the menu item screen loads, shows the item, or shows nothing while it keeps it. */
enum class MenuItemStatus { Loading, Shown, Hidden }

/** Scroll the list so the row at [position] is at its top. */
data class ScrollAction(val position: Int)

/** The error snackbar of the menu item screen. */
sealed class SnackbarState {

    /** Show the message; its action scrolls to the row at [position]. */
    data class Error(val messageResId: Int, val position: Int) : SnackbarState()

    /** No error to show. */
    object Dismissed : SnackbarState()
}

/** How the menu item screen ends. */
sealed class MenuItemResult {

    /** The cart was changed. */
    object Success : MenuItemResult()

    /** The cart item was removed and the cart is empty now. */
    object AlternateResult : MenuItemResult()

    /** The item could not be loaded or kept. */
    data class Failure(val error: Throwable) : MenuItemResult()
}
