package app.shared.core.ui.screens.menuitem

/** What the user does on the menu item screen. */
sealed class MenuItemAction {

    /** Add to cart was tapped. */
    class AddToCartClicked : MenuItemAction()

    /** Update (of a cart item being edited) was tapped. */
    class UpdateClicked : MenuItemAction()

    /** Remove (of a cart item being edited) was tapped. */
    class RemoveClicked : MenuItemAction()

    /** Retry was tapped after the item could not be loaded or kept. */
    class RetryClicked : MenuItemAction()

    /** The row at the index was asked for, as the error snackbar's action does for the group in error. */
    data class IndexSelected(val index: Int) : MenuItemAction()

    /** An option's row was tapped. */
    data class OptionClicked(val optionGroupId: Long, val optionId: Long) : MenuItemAction()

    /** The quantity was changed by the given step (one more or one less). */
    data class QuantityChanged(val step: Int) : MenuItemAction()
}
