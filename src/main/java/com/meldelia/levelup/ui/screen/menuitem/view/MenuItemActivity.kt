/*
 * Shows one menu item as a list of detail rows and drives the add-to-cart, update and remove
 * buttons from intent extras and from view model streams. Clicks from the list rows and from the
 * buttons are turned into MenuItemAction values and passed to dispatch. The view model sends back
 * four streams, which observeViewModel subscribes to: screen state, snackbar state, final results
 * and scroll requests. Each stream has its own render or handle method. The list and the buttons
 * are set up again in each onStart, and onStop releases the adapter, so the two steps must stay
 * paired.
 */
package com.meldelia.levelup.ui.screen.menuitem.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.shared.core.di.modules.AppDependencies
import app.shared.core.network.api.errors.ThrowableErrors
import app.shared.core.ui.R
import app.shared.core.ui.decoration.ListDividerDecoration
import app.shared.core.ui.screens.base.ViewModelActivity
import app.shared.core.ui.screens.base.ViewModelFactory
import app.shared.core.ui.screens.base.list.ItemListAdapter
import app.shared.core.ui.screens.base.list.ItemListSubmitCallback
import app.shared.core.ui.screens.base.list.ItemViewHolderFactory
import app.shared.core.ui.screens.menuitem.MenuItemAction
import app.shared.core.ui.screens.menuitem.MenuItemListItem
import app.shared.core.ui.screens.menuitem.MenuItemResult
import app.shared.core.ui.screens.menuitem.MenuItemStatus
import app.shared.core.ui.screens.menuitem.MenuItemViewModel
import app.shared.core.ui.screens.menuitem.MenuItemViewState
import app.shared.core.ui.screens.menuitem.ScrollAction
import app.shared.core.ui.screens.menuitem.SnackbarState
import app.shared.core.ui.screens.menuitem.view.AddToCartClickListener
import app.shared.core.ui.screens.menuitem.view.DefaultSnackbarActionListener
import app.shared.core.ui.screens.menuitem.view.MenuItemViewHolderFactory
import app.shared.core.ui.screens.menuitem.view.MenuItemViewModelCreator
import app.shared.core.ui.screens.menuitem.view.SnackbarActionClickListener
import app.shared.core.ui.util.RequestCodes
import app.shared.core.ui.util.Snackbars
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.ui.databinding.LevelupActivityMenuItemBinding
import client.util.common.base.helpers.FragmentKeyUtils
import org.koin.android.ext.android.inject
import unnamed.ErrorDialogClickListener

/** Shows a menu item and lets the user add it to the cart, update it or remove it. */
open class MenuItemActivity : ViewModelActivity<MenuItemViewModel>() {

    companion object {

        /* Constants. */

        internal val EXTRA_CART_ITEM_ID = FragmentKeyUtils.getExtraKey(MenuItemActivity::class.java, "cartItemId")
        /**
         * putMenuItemId writes this key. Each key is built from this class plus a distinct suffix,
         * so the three extras cannot clash.
         */
        internal val EXTRA_MENU_ITEM_ID = FragmentKeyUtils.getExtraKey(MenuItemActivity::class.java, "menuItemId")
        internal val EXTRA_MENU_ITEM_AVAILABILITY = FragmentKeyUtils.getExtraKey(
            MenuItemActivity::class.java, "menuItemAvailability"
        )

        @JvmField
        internal val REQUEST_CODE = RequestCodes.next()

        /**
         * Put a menu item ID into an intent's extras.
         *
         * @param intent Intent to add extra
         * @param menuItemId menu item ID
         * @return Intent with extra added
         */
        @JvmStatic
        fun putMenuItemId(intent: Intent, menuItemId: Long): Intent {
            // putExtra returns the same intent, so the caller can keep chaining on the result.
            return intent.putExtra(
                EXTRA_MENU_ITEM_ID,
                menuItemId
            )
        }
    }

    /*
     * Nested.
     */

    /** A click listener for handling remove and update clicks. */
    private class MenuItemActionClickListener(
        private val kind: Int,
        private val activity: MenuItemActivity
    ) : View.OnClickListener {
        /**
         * onStart builds one listener with kind 0 for the remove button and one with kind 1 for
         * the update button. Those are the only two values passed in.
         */
        override fun onClick(v: View) = when (kind) {
            0 -> activity.dispatchAction(MenuItemAction.RemoveClicked())
            1 -> activity.dispatchAction(MenuItemAction.UpdateClicked())
            else -> throw NullPointerException()
        }
    }

    /*
     * Members.
     */

    /** The view binding. */
    private lateinit var binding: LevelupActivityMenuItemBinding

    /** The adapter. */
    val adapter: ItemListAdapter<MenuItemListItem, MenuItemAction> by lazy {
        // Lazy, so the adapter is built on first use in onStart and the same instance is
        // reattached after each stop and start. Subclasses can change the row views by overriding
        // createItemClickHandler.
        ItemListAdapter(
            createItemClickHandler(), adapterConfig
        )
    }

    /** The injected dependencies. */
    internal val dependency: AppDependencies by inject()

    /** The snackbar. */
    private var snackbar: Snackbar? = null

    /*
     * Methods.
     */

    override fun createViewModel(): MenuItemViewModel {
        // ViewModelProvider keyed by this activity's viewModelStore returns the existing
        // MenuItemViewModel if there is one. The factory is used only when none exists yet.
        val factory = ViewModelFactory(MenuItemViewModelCreator(this))
        return ViewModelProvider(viewModelStore, factory).get(MenuItemViewModel::class.java)
    }

    /*
     * Callbacks.
     */

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        // The binding must be inflated before setContentView and before onStart reads any of the
        // button or list getters, which all go through it.
        binding = LevelupActivityMenuItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title stays blank until renderMenuItem sets it from the view state.
        title = ""
    }

    override fun onStart() {
        // Runs on every start, not just the first, so each step here must be safe to repeat.
        detailList.run {
            layoutManager = LinearLayoutManager(context)

            // The decorations persist on the RecyclerView across stop and start. Without this
            // check, every restart would add another divider.
            if (itemDecorationCount == 0) {
                val drawable = ListDividerDecoration(
                    this@MenuItemActivity.adapter,
                    DividerItemDecoration.VERTICAL,
                    this@MenuItemActivity.resources
                )
                addItemDecoration(drawable)
            }

            // Reattached on each start to match the release done in onStop.
            adapter = this@MenuItemActivity.adapter

            // Turning off change animations stops DefaultItemAnimator from cross-fading rows whose
            // content changed after a new submitItems.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
        }

        super.onStart()

        addToCartButton.run {
            // When the availability extra is false, the button gets no click listener and is only
            // dimmed, using an alpha read from resources.
            if (isAvailable()) {
                setOnClickListener(AddToCartClickListener(this@MenuItemActivity))
            } else {
                alpha = androidx.core.content.res.ResourcesCompat.getFloat(resources, R.dimen.levelup_button_unavailable_alpha)
            }

            // If the cart item ID extra is present, the add button is hidden, and the remove and
            // update buttons below are shown instead. If it is absent, the reverse happens.
            visibility = if (getMenuItemId() != null) View.GONE else View.VISIBLE
        }

        binding.levelupMenuItemDetailRemove.apply {
            setOnClickListener(MenuItemActionClickListener(0, this@MenuItemActivity))
            visibility = if (getMenuItemId() == null) View.GONE else View.VISIBLE
        }

        binding.levelupMenuItemDetailUpdate.apply {
            setOnClickListener(MenuItemActionClickListener(1, this@MenuItemActivity))
            visibility = if (getMenuItemId() != null) View.VISIBLE else View.GONE
        }
    }

    override fun onStop() {
        // Paired with reattaching the adapter in onStart.
        adapter.release()

        super.onStop()
    }

    override fun observeViewModel() {
        // Each subscription is added to the base class's subscriptions collection. The four
        // streams feed the four private handlers below.
        subscriptions.add(viewModel().state.subscribe { renderMenuItem(it) })
        subscriptions.add(viewModel().listeners.subscribe { renderSnackbar(it) })
        subscriptions.add(viewModel().results.subscribe { handleResult(it) })
        subscriptions.add(viewModel().scrollActions.subscribe { scrollToPosition(it) })
    }

    /*
     * API.
     */

    /**
     * Create the item view holder factory, whose clicks dispatch item actions.
     */
    open fun createItemClickHandler(): ItemViewHolderFactory<MenuItemListItem, MenuItemAction> {
        // Every action a row produces goes straight to dispatchAction.
        return MenuItemViewHolderFactory { dispatchAction(it) }
    }

    /**
     * Get the cart item ID from the extras, if any.
     */
    fun getMenuItemId(): Long? {
        // Bundle.getLong returns 0 for a missing key, so the containsKey check is what lets null
        // mean "no extra" and keeps it distinct from a stored 0.
        if (intent.extras?.containsKey(EXTRA_CART_ITEM_ID) == true) {
            return intent.extras?.getLong(EXTRA_CART_ITEM_ID)
        }

        return null
    }

    /**
     * Gets "isAvailable" from the extras.
     */
    private fun isAvailable(): Boolean {
        // When the extra is absent the item counts as available. Only an explicit false makes it
        // unavailable.
        if (intent.extras?.containsKey(EXTRA_MENU_ITEM_AVAILABILITY) == true) {
            return intent.extras!!.getBoolean(EXTRA_MENU_ITEM_AVAILABILITY)
        }

        return true
    }

    /** Dispatch an index-based action. */
    internal fun dispatchIndexSelected(index: Int) {
        // Wraps the row index in IndexSelected and sends it to dispatch.
        dispatch(MenuItemAction.IndexSelected(index))
    }

    /*
     * Properties.
     */

    /** Get the add to cart button. */
    private val addToCartButton get() = binding.levelupMenuItemDetailAddToCart

    /** Get the form container. */
    private val formContainer get() = binding.levelupMenuItemFormContainer

    /** Get the progress view. */
    private val progressView get() = binding.progressLayoutBinding.layout

    /** Get the detail list. */
    private val detailList get() = binding.levelupMenuItemDetailList

    /** Dispatch an action. */
    private fun dispatchAction(action: MenuItemAction) {
        dispatch(action)
    }

    /** Render the view. */
    private fun renderMenuItem(viewState: MenuItemViewState) {
        // Loading shows only the progress view, Hidden shows nothing, and every other status shows
        // the form with the state's items.
        when (viewState.status) {
            MenuItemStatus.Loading -> {
                progressView.visibility = View.VISIBLE
                formContainer.visibility = View.GONE
            }
            MenuItemStatus.Hidden -> {
                progressView.visibility = View.GONE
                formContainer.visibility = View.GONE
            }
            else -> {
                val items = viewState.items
                progressView.visibility = View.GONE
                formContainer.visibility = View.VISIBLE

                adapter.submitItems(items, ItemListSubmitCallback.INSTANCE)

                val totalPrice = viewState.total.amount

                // The label is chosen from availability and whether the total is above zero. For
                // example, available with a total of 500 gives the add text with the formatted
                // price. Available with 0 gives the no-value add text. Unavailable with 500 gives
                // the unavailable text with the price. Unavailable with 0 or less gives the
                // unavailable no-value text.
                val priceLabelText = if (isAvailable() && totalPrice > 0) {
                    getString(
                        R.string.levelup_menu_item_add_button_text,
                        MonetaryValue(totalPrice).getFormattedAmountWithCurrencySymbol(this)
                    )
                } else if (isAvailable()) {
                    getString(R.string.levelup_menu_item_add_button_text_no_value)
                } else if (totalPrice > 0) {
                    getString(
                        R.string.levelup_menu_item_add_button_unavailable_text,
                        MonetaryValue(totalPrice).getFormattedAmountWithCurrencySymbol(this)
                    )
                } else {
                    getString(R.string.levelup_menu_item_add_button_unavailable_text_no_value)
                }

                addToCartButton.text = priceLabelText

                // The update label is set only when the cart item ID extra exists, because onStart
                // hides the update button otherwise. It always shows the price, even when the
                // price is 0.
                getMenuItemId()?.let {
                    binding.levelupMenuItemDetailUpdate.text = getString(
                        R.string.levelup_menu_item_update_button_text,
                        MonetaryValue(totalPrice)
                            .getFormattedAmountWithCurrencySymbol(this)
                    )
                }
            }
        }

        // Runs for every status, including Loading and Hidden.
        setTitle(viewState.title)
    }

    /** Render a [Snackbar]. */
    private fun renderSnackbar(viewState: SnackbarState) {
        when (viewState) {
            is SnackbarState.Error -> {
                // The snackbar is built only while no snackbar is held. A later Error state
                // arriving before Dismissed reuses the existing one, keeping the first message and
                // listener, and only calls show again.
                if (snackbar == null) {
                    snackbar = Snackbars.make(
                        findViewById<View>(android.R.id.content),
                        FragmentKeyUtils.fromHtml(getString(viewState.messageResId)),
                        BaseTransientBottomBar.LENGTH_INDEFINITE,
                        true
                    )

                    snackbar!!.run {
                        setText(FragmentKeyUtils.fromHtml(getString(viewState.messageResId)))

                        setAction(
                            R.string.levelup_order_ahead_snackbar_error_action_text,
                            DefaultSnackbarActionListener.INSTANCE
                        )

                        // setAction makes the action button visible. The listener set on that
                        // button right after replaces the default one with a listener that
                        // receives this error state. The !! throws if the layout has no view with
                        // that ID.
                        val button = view.findViewById<View>(R.id.snackbar_action)

                        button!!.setOnClickListener(
                            SnackbarActionClickListener(this@MenuItemActivity, viewState)
                        )
                    }
                }

                snackbar?.show()
            }
            is SnackbarState.Dismissed -> {
                // Dropping the reference means the next Error state builds a fresh snackbar with
                // its own message.
                snackbar?.dismiss()
                snackbar = null
            }
        }
    }

    /** Handle an activity result. */
    private fun handleResult(activityResult: MenuItemResult) {
        when (activityResult) {
            MenuItemResult.Success -> {
                // Success returns RESULT_OK (-1) to the caller and closes the screen.
                setResult(RESULT_OK)
                finish()
            }
            MenuItemResult.AlternateResult -> {
                // RESULT_CANCELED is 0, so this sends result code 1, the same value as
                // Activity.RESULT_FIRST_USER.
                setResult(RESULT_CANCELED + 1)
                finish()
            }
            is MenuItemResult.Failure -> {
                val throwable = activityResult.error

                AlertDialog.Builder(this).apply {
                    // If no message can be extracted, or the message is empty, the generic error
                    // text is used. Otherwise the message is put into the format string.
                    val errorMessage = ThrowableErrors.toError(throwable)?.message

                    setMessage(
                        if (errorMessage.isNullOrEmpty()) {
                            getString(R.string.levelup_menu_item_error_generic)
                        } else {
                            getString(R.string.levelup_menu_item_error_with_message_format, errorMessage)
                        }
                    )

                    // The retry button gets ErrorDialogClickListener with 0 and the cancel button
                    // gets it with 1.
                    setPositiveButton(
                        R.string.levelup_generic_retry,
                        ErrorDialogClickListener(0, this@MenuItemActivity)
                    )
                    setNegativeButton(
                        R.string.levelup_generic_cancel,
                        ErrorDialogClickListener(1, this@MenuItemActivity)
                    )

                    // The dialog cannot be closed with back or an outside tap, so it only goes
                    // away through one of its two buttons.
                    setCancelable(false)
                }.show()
            }
        }
    }

    /** Actually perform a scroll. */
    private fun scrollToPosition(scrollAction: ScrollAction) {
        // The cast relies on onStart having installed a LinearLayoutManager before any scroll
        // action arrives.
        val layoutManager = detailList.layoutManager as LinearLayoutManager

        // An offset of 0 aligns the target row's top edge with the top of the list.
        layoutManager.scrollToPositionWithOffset(scrollAction.position, 0)
    }
}
