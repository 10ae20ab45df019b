package app.shared.core.ui.screens.menuitem

import app.shared.core.ui.R
import app.shared.core.ui.screens.base.ActionViewModel
import com.meldelia.levelup.core.model.orderahead.MenuItem
import com.meldelia.levelup.core.model.orderahead.MenuOptionGroup
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The menu item screen's state: the item from the location's menu with the options, quantity and
 * price of the cart line being put together (a new one, or the cart line [cartItemId] being
 * edited), and keeping that line in the cart.
 */
class MenuItemViewModel(
    private val repository: MenuItemRepository,
    private val menuItemId: Long,
    private val cartItemId: Long?
) : ActionViewModel<MenuItemAction>() {

    /** What the screen shows. */
    val state: BehaviorSubject<MenuItemViewState> = BehaviorSubject.createDefault(MenuItemViewState())

    /** The error snackbar. */
    val listeners: BehaviorSubject<SnackbarState> = BehaviorSubject.createDefault(SnackbarState.Dismissed)

    /** How the screen ends, once. */
    val results: PublishSubject<MenuItemResult> = PublishSubject.create()

    /** Where the list scrolls to, once. */
    val scrollActions: PublishSubject<ScrollAction> = PublishSubject.create()

    /**
     * Cleared in onCleared, so no load or write reports to a screen that is gone.
     */
    private val disposables = CompositeDisposable()

    private var menuItem: MenuItem? = null

    private var cartItem: OrderAheadCartItem? = null

    /** Whether the groups without a valid choice are shown in error (after a try to add). */
    private var showErrors = false

    init {
        // Loading starts as soon as the view model is made.
        load()
    }

    override fun dispatch(action: MenuItemAction) {
        when (action) {
            is MenuItemAction.OptionClicked -> selectOption(action.optionGroupId, action.optionId)
            is MenuItemAction.QuantityChanged -> changeQuantity(action.step)
            is MenuItemAction.AddToCartClicked -> keep { repository.add(it) }
            is MenuItemAction.UpdateClicked -> keep { repository.update(it) }
            is MenuItemAction.RemoveClicked -> remove()
            is MenuItemAction.RetryClicked -> load()
            is MenuItemAction.IndexSelected -> scrollActions.onNext(ScrollAction(action.index))
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun load() {
        // The state was created with a default, so a value is always present. Only the status
        // changes here.
        state.onNext(state.value!!.copy(status = MenuItemStatus.Loading))
        disposables.add(Single.fromCallable {
            val item = repository.menuItem(menuItemId)
            // When the edited line is no longer in the cart, a new line is made instead.
            val existing = cartItemId?.let { repository.cartItem(it) }
            item to (existing ?: newCartItem(item))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ (item, line) ->
            menuItem = item
            cartItem = line
            // A failed load ends the screen through results, not the snackbar.
            render()
        }, { results.onNext(MenuItemResult.Failure(it)) }))
    }

    /** A new line: the groups' default options, the item's least quantity (at least one). */
    private fun newCartItem(item: MenuItem): OrderAheadCartItem {
        // The map keeps the groups' order for the chosen options.
        val defaults = LinkedHashMap<Long, Int>()
        // With nothing chosen, only top-level groups are visible, so defaults of nested groups are
        // not picked.
        for (group in visibleGroups(item.optionGroups, emptyMap())) {
            group.defaultOptionIds.forEach { defaults[it] = 1 }
        }
        // The quantity is at least one. Minimum null or 0 gives 1; minimum 3 gives 3.
        return OrderAheadCartItem.withSelections(item, null, defaults, maxOf(item.minimumQuantity ?: 1, 1), null)
    }

    /**
     * The item's groups the user can choose in: its own groups and, under each chosen option, the
     * groups nested in that option.
     */
    private fun visibleGroups(groups: List<MenuOptionGroup>, chosen: Map<Long, Int>): List<MenuOptionGroup> =
        groups.filter { !it.isHidden }.flatMap { group ->
            listOf(group) + group.options.filter { (chosen[it.id] ?: 0) > 0 }
                .flatMap { visibleGroups(it.optionGroups.orEmpty(), chosen) }
        }

    private fun selectOption(groupId: Long, optionId: Long) {
        val item = menuItem ?: return
        val line = cartItem ?: return
        // A tap in a group not visible under the current choices is ignored.
        val group = visibleGroups(item.optionGroups, line.optionIdsToQuantities).firstOrNull { it.id == groupId } ?: return
        val selections = LinkedHashMap(line.optionIdsToQuantities)
        // This is the group's choice before the tap.
        val chosenInGroup = group.options.filter { (selections[it.id] ?: 0) > 0 }
        when {
            (selections[optionId] ?: 0) > 0 -> selections.remove(optionId)
            // A group that takes one option swaps the chosen one for the tapped one.
            group.maximumChoices == 1L -> {
                chosenInGroup.forEach { selections.remove(it.id) }
                selections[optionId] = 1
            }
            // A full group takes no more options until one is taken out.
            group.maximumChoices != null && chosenInGroup.size >= group.maximumChoices -> return
            else -> selections[optionId] = 1
        }
        // The options under a taken-out option go with it.
        val stillVisible = visibleGroups(item.optionGroups, selections).flatMap { it.options }.map { it.id }.toSet()
        // Choices are dropped from groups that are no longer visible; taking out an option drops
        // the choices nested under it.
        selections.keys.retainAll(stillVisible)
        // The line keeps its id, so an update replaces the same cart line.
        cartItem = OrderAheadCartItem.withSelections(item, line.id, selections, line.quantity, line.specialInstructions)
        render()
    }

    private fun changeQuantity(step: Int) {
        val item = menuItem ?: return
        val line = cartItem ?: return
        // The result stays in the item's range. At 1 with minimum 1, -1 stays 1; at maximum 5, +1
        // stays 5.
        val quantity = (line.quantity + step).coerceAtLeast(maxOf(item.minimumQuantity ?: 1, 1))
            .coerceAtMost(item.maximumQuantity ?: Int.MAX_VALUE)
        cartItem = OrderAheadCartItem.withSelections(item, line.id, line.optionIdsToQuantities, quantity, line.specialInstructions)
        render()
    }

    /** The ids of the groups the chosen options do not satisfy. */
    private fun invalidGroupIds(item: MenuItem, line: OrderAheadCartItem): List<Long> =
        visibleGroups(item.optionGroups, line.optionIdsToQuantities)
            .mapNotNull { it.getOptionIdIfInvalid(line.optionIdsToQuantities) }

    /** Keeps the line in the cart when every group has a valid choice, else shows which do not. */
    private fun keep(write: (OrderAheadCartItem) -> Unit) {
        val item = menuItem ?: return
        val line = cartItem ?: return
        val invalid = invalidGroupIds(item, line)
        if (invalid.isNotEmpty()) {
            // Errors stay on from now on, so each later render marks the groups that are still
            // invalid.
            showErrors = true
            val items = render()
            // This finds the row of the first invalid group; groups render in visibleGroups order,
            // so it is the top one on screen.
            val position = items.indexOfFirst { it is MenuItemListItem.OptionGroupHeader && it.id == invalid.first() }
            listeners.onNext(SnackbarState.Error(R.string.levelup_order_ahead_snackbar_error_text, position))
            return
        }
        listeners.onNext(SnackbarState.Dismissed)
        // The item is hidden while the line is written, and the result then ends the screen.
        state.onNext(state.value!!.copy(status = MenuItemStatus.Hidden))
        disposables.add(Completable.fromAction { write(line) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ results.onNext(MenuItemResult.Success) }, { results.onNext(MenuItemResult.Failure(it)) }))
    }

    private fun remove() {
        // Only a line opened for editing can be removed; for a new line the tap is ignored.
        val id = cartItemId ?: return
        disposables.add(Single.fromCallable { repository.remove(id) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ empty -> results.onNext(if (empty) MenuItemResult.AlternateResult else MenuItemResult.Success) },
                { results.onNext(MenuItemResult.Failure(it)) }))
    }

    /** Shows the item and the line; returns the rows shown. */
    private fun render(): List<MenuItemListItem> {
        // This runs only after a load has set both the item and the line.
        val item = menuItem!!
        val line = cartItem!!
        val invalid = if (showErrors) invalidGroupIds(item, line).toSet() else emptySet()
        // Once every group is valid, the error snackbar goes away.
        if (showErrors && invalid.isEmpty()) {
            listeners.onNext(SnackbarState.Dismissed)
        }
        val rows = mutableListOf<MenuItemListItem>(MenuItemListItem.Header(item.name, item.description, item.priceAmount))
        for (group in visibleGroups(item.optionGroups, line.optionIdsToQuantities)) {
            rows += MenuItemListItem.OptionGroupHeader(group.id, group.name, group.minimumChoices,
                group.maximumChoices, group.id in invalid)
            // Hidden options of a visible group get no row.
            group.options.filter { !it.isHidden }.forEach {
                rows += MenuItemListItem.Option(group.id, it.id, it.name, it.priceAmount,
                    line.optionIdsToQuantities[it.id] ?: 0, group.maximumChoices == 1L)
            }
        }
        rows += MenuItemListItem.Quantity(line.quantity)
        // The whole state is replaced; the total is the line's amount for its options and
        // quantity.
        state.onNext(MenuItemViewState(MenuItemStatus.Shown, item.name, rows, line.amount))
        return rows
    }
}
