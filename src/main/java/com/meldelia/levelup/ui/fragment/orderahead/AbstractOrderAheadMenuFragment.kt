/*
 * Shows an order-ahead menu as a tabbed pager of grids: one page per visible menu category, led by
 * a suggested-orders page when there are any, with a cart footer, a pickup/delivery selector and a
 * location picker around it. The caller fills the arguments with populateArguments. onCreate reads
 * them back and resolves category ids against the menu of the hosting OrderAheadActivity.
 * onViewCreated then wires the pager, buttons and visibility. A cart-items loader started in
 * onActivityCreated feeds updateCartSummary, which sets cartItemCount and then calls
 * updateCartFooter. Clicks in the grids and buttons go back to OrderAheadActivity through the
 * fragment found by its class-name tag.
 */
package com.meldelia.levelup.ui.fragment.orderahead

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.meldelia.levelup.core.model.MonetaryValue
import com.meldelia.levelup.core.model.orderahead.MenuCategory
import com.meldelia.levelup.core.model.orderahead.MenuItem
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem
import com.meldelia.levelup.core.model.orderahead.OrderConveyance.FulfillmentType
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder
import com.meldelia.levelup.ui.activity.OrderAheadActivity
import com.meldelia.levelup.ui.databinding.LevelupFragmentOrderAheadMenuBinding
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadDeliveryMinimumBinding
import com.meldelia.levelup.ui.fragment.AbstractContentFragment
import com.meldelia.levelup.ui.fragment.AbstractRecyclerViewFragment
import app.core.base.ui.R
import app.core.base.ui.widget.listener.OnClickWrapper
import levelup.mobile.sdk.ui.loader.CartItemsLoader
import com.meldelia.levelup.ui.util.LoaderIdProvider
import app.core.base.ui.adapter.ViewModelAdapter
import app.core.base.model.viewmodel.OrderAheadSimpleViewModel
import levelup.sdk.core.viewmodel.orderahead.OrderAheadViewModel
import client.util.common.base.helpers.FragmentKeyUtils

/**
 * A `Fragment` that displays a list of menu categories and items.
 */
internal abstract class AbstractOrderAheadMenuFragment : AbstractContentFragment() {

    /**
     * A [PagerAdapter] for displaying [MenuCategory] objects.
     */
    private inner class CategoriesPagerAdapter internal constructor(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Page count depends on whether suggested orders exist. For example, 3 categories and 2
         * suggested orders give 4 pages, while 3 categories and no suggested orders give 3.
         */
        override fun getCount(): Int {
            // +1 for the Suggested Orders tab.
            return if (suggestedOrders.isEmpty()) {
                categories.size
            } else {
                categories.size + 1
            }
        }

        /**
         * Page 0 is the suggested-orders grid only when suggested orders exist. Every other page
         * is a category grid, so the position is shifted down by one to index categories.
         */
        override fun getItem(position: Int): Fragment {
            return if (suggestedOrders.isNotEmpty() && position == 0) {
                OrderAheadSuggestedOrderGridFragmentImpl().apply {
                    setItemsArguments(Bundle(), suggestedOrders)
                }
            } else {
                // With suggested orders present, position 1 maps to categories[0]. Without them,
                // the position is the index.
                var index = position
                if (suggestedOrders.isNotEmpty()) {
                    --index
                }
                val category = categories[index]
                OrderAheadMenuItemGridFragmentImpl().apply {
                    // The description is passed only when it differs from the name, and null is
                    // passed otherwise. TextUtils.equals also counts two nulls as equal, so a
                    // category with neither gets null.
                    setItemsAndTitleArguments(Bundle(), category.items,
                        if (TextUtils.equals(category.description, category.name)) null else category.description)
                }
            }
        }

        /**
         * Uses the same one-page offset as getItem, so titles stay aligned with pages. Page 0 gets
         * the fixed suggested-orders title when that tab exists.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            var index = position
            if (suggestedOrders.isNotEmpty()) {
                if (index == 0) {
                    return getString(R.string.levelup_order_ahead_suggested_orders_tab_title)
                }
                index--
            }
            return categories[index].name
        }

        override fun getItemPosition(`object`: Any): Int {
            // Forces every page to be recreated when the data set changes.
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * A basic grid fragment that displays orders.
     */
    open class OrderAheadSuggestedOrderGridFragmentImpl : AbstractRecyclerViewFragment<SuggestedOrder>() {

        /**
         * Wraps suggested-order view models. Clicks reach the hosting activity through the
         * fragment tagged with AbstractOrderAheadMenuFragment's class name.
         */
        inner class SuggestedOrderAdapter(context: Context, items: List<OrderAheadViewModel>) : ViewModelAdapter(context, items) {

            /**
             * Only models of type 3 are handled, matching the type given in createAdapter. The
             * tagged menu fragment must be an OrderAheadActivity.OrderAheadMenuFragmentImpl for
             * the casts to succeed.
             */
            override fun onItemClicked(model: OrderAheadViewModel) {
                // 3 is the view type of a suggested order.
                if (model.type == 3) {
                    val suggestedOrder = (model as OrderAheadSimpleViewModel<SuggestedOrder>).item
                    (findFragment(requireActivity()) as OrderAheadActivity.OrderAheadMenuFragmentImpl).orderAheadActivity.confirmRecreateOrder(suggestedOrder)
                }
            }
        }

        /**
         * Every suggested order becomes a view model of type 3, in list order. Nothing is filtered
         * out.
         */
        override fun createAdapter(items: List<SuggestedOrder>): RecyclerView.Adapter<*> {
            val activeActivity = requireActivity()
            val orderAheadViewModels = ArrayList<OrderAheadViewModel>()
            for (item in items) {
                orderAheadViewModels.add(OrderAheadSimpleViewModel(3, item))
            }

            return SuggestedOrderAdapter(activeActivity, orderAheadViewModels)
        }

        /**
         * Delegates to the shared companion helper, so both grid kinds use the same column count.
         */
        override fun createLayoutManager(): RecyclerView.LayoutManager {
            val context = requireContext()
            return createLayoutManager(context)
        }
    }
    /**
     * A basic grid fragment that displays menu items.
     */
    open class OrderAheadMenuItemGridFragmentImpl : AbstractRecyclerViewFragment<MenuItem>() {

        /**
         * Wraps menu-item view models. A click on a type 1 model opens that item through the
         * hosting activity.
         */
        inner class MenuItemAdapter(context: Context, items: List<OrderAheadViewModel>) : ViewModelAdapter(context, items) {
            override fun onItemClicked(model: OrderAheadViewModel) {
                // 1 is the view type of a menu item.
                if (model.type == 1) {
                    val menuItem = (model as OrderAheadSimpleViewModel<MenuItem>).item
                    (findFragment(requireActivity()) as OrderAheadActivity.OrderAheadMenuFragmentImpl).orderAheadActivity.openMenuItem(menuItem)
                }
            }
        }

        /**
         * Hidden items are skipped. For example, 5 items with 2 hidden give a grid of 3 cells,
         * each a view model of type 1.
         */
        override fun createAdapter(items: List<MenuItem>): RecyclerView.Adapter<*> {
            val activeActivity = requireActivity()
            val orderAheadViewModels = mutableListOf<OrderAheadViewModel>()
            for (item in items) {
                if (!item.isHidden) {
                    orderAheadViewModels.add(OrderAheadSimpleViewModel(1, item))
                }
            }

            return MenuItemAdapter(activeActivity, orderAheadViewModels)
        }

        override fun createLayoutManager(): RecyclerView.LayoutManager {
            val context = requireContext()
            return createLayoutManager(context)
        }
    }

    /**
     * A [LoaderManager.LoaderCallbacks] for cart items.
     */
    private inner class CartItemsLoaderCallbacks : LoaderManager.LoaderCallbacks<List<OrderAheadCartItem>> {

        /**
         * Each list the loader delivers recomputes the item count and total, then refreshes the
         * footer.
         */
        override fun onLoadFinished(loader: Loader<List<OrderAheadCartItem>>, data: List<OrderAheadCartItem>) {
            updateCartSummary(this@AbstractOrderAheadMenuFragment, data)
        }

        /**
         * Creates the loader for the id passed to initLoader in onActivityCreated. No arguments
         * are read.
         */
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<OrderAheadCartItem>> {
            val context = requireContext()
            return CartItemsLoader(context)
        }

        override fun onLoaderReset(loader: Loader<List<OrderAheadCartItem>>) { // NOP
        }

    }

    /**
     * Handles clicks on the review order button (0) and the location picker (1).
     */
    private class ButtonClickListener(private val action: Int, private val fragment :AbstractOrderAheadMenuFragment) : View.OnClickListener {
        /**
         * Action 0 comes from the review-order button and opens the order review. Action 1 comes
         * from the location picker and opens the fulfillment picker. Both go through the activity
         * of the fragment cast to OrderAheadMenuFragmentImpl.
         */
        override fun onClick(v: View) {
            when (action) {
                0 -> (fragment as OrderAheadActivity.OrderAheadMenuFragmentImpl).orderAheadActivity.showReviewOrder()
                1 -> (fragment as OrderAheadActivity.OrderAheadMenuFragmentImpl).orderAheadActivity.showFulfillmentPicker()
                else -> throw NullPointerException()
            }
        }

    }

    /**
     * Casts the current host activity each time it is read, so it only works while the fragment is
     * attached to an OrderAheadActivity.
     */
    open val orderAheadActivity: OrderAheadActivity
        get() = activity as OrderAheadActivity

    /**
     * The root view binding.
     */
    private var binding: LevelupFragmentOrderAheadMenuBinding by FragmentKeyUtils.viewBinding(this)

    /**
     * Stays null when the inflated layout has no delivery-minimum view. Every use goes through
     * safe calls.
     */
    private var deliveryMinimumBinding: LevelupOrderAheadDeliveryMinimumBinding? by FragmentKeyUtils.viewBinding(this)

    /**
     * The text to show for the error screen.
     */
    private var errorText: CharSequence? = null
    /**
     * The currently active fulfillment type.
     */
    private lateinit var fulfillmentType: FulfillmentType
    /**
     * Reads the view from the current binding, so it is only usable between onCreateView and the
     * binding being cleared.
     */
    val locationPickerView: TextView
        get() {
            return binding.locationPicker
        }
    /**
     * The text to show for the location selector.
     *
     * @return the text to show for the location selector, or {@code null} if the location selector
     * should not be visible.
     */
    private var locationPickerText: CharSequence? = null

    /**
     * Read from the arguments in onCreate. Compared with the cart total in updateCartFooter and
     * shown as the delivery-minimum message.
     */
    private var deliveryMinimum: MonetaryValue? = null

    /**
     * The currently visible menu categories.
     */
    var categories = mutableListOf<MenuCategory>()
        /**
         * onCreate replaces the whole list, and subclasses may replace it too. The pager adapter
         * reads it live.
         */
        protected set
    /**
     * The currently visible suggested orders.
     */
    private var suggestedOrders = listOf<SuggestedOrder>()
    /**
     * The `Fragment`'s title, displayed in the action bar.
     */
    protected var title: CharSequence? = null

    /**
     * The number of items in the cart.
     */
    var cartItemCount = 0

    /**
     * The cart amount.
     */
    protected var cartAmount: MonetaryValue? = null

    /**
     * Is the landing page enabled.
     */
    protected var landingPageEnabled = false

    /**
     * populate the arguments of this `Fragment`.
     *
     * @param bundle the `Bundle` to be populated.
     * @param title the activity title.
     * @param errorText text to display on the error screen, or `null` if no error.
     * @param fulfillmentType the currently active fulfillment type.
     * @param locationPickerText text to display for the location selector, or `null` for
     * it's not visible.
     * @param categories menu categories.
     * @param suggestedOrders suggested orders.
     */
    fun populateArguments(
        bundle: Bundle, title: CharSequence,
        errorText: CharSequence?,
        fulfillmentType: FulfillmentType,
        locationPickerText: CharSequence?,
        categories: List<MenuCategory>?,
        suggestedOrders: List<SuggestedOrder>?,
        deliveryMinimum: MonetaryValue?
    ) {
        // The bundle is attached before it is filled. The fragment keeps this same Bundle object,
        // so the values put below are still present when onCreate reads them.
        super.setArguments(bundle)

        bundle.putCharSequence(titleKey, title)
        bundle.putCharSequence(errorTextKey, errorText)
        bundle.putSerializable(fulfillmentTypeKey, fulfillmentType)
        bundle.putCharSequence(locationPickerTextKey, locationPickerText)
        bundle.putParcelable(locationDeliveryMinimumKey, deliveryMinimum)

        // Only the ids of non-hidden categories are stored, as strings. The MenuCategory objects
        // are looked up again from the activity's menu in onCreate. A null list leaves the key
        // absent, and categories then stays empty.
        if (categories != null) {
            val visibleCategoryIds = ArrayList<String>()
            for (category in categories) {
                if (!category.isHidden) {
                    visibleCategoryIds.add(category.id.toString())
                }
            }
            bundle.putStringArrayList(menuCategoriesKey, visibleCategoryIds)
        }

        if (suggestedOrders != null) {
            // Copied into an ArrayList because putParcelableArrayList only accepts that type.
            bundle.putParcelableArrayList(suggestedOrdersKey, ArrayList(suggestedOrders))
        }
    }

    /**
     * Updates the cart footer view to show the given [MonetaryValue].
     *
     * @param info the new cart amount, or `null` if there is none.
     */
    protected fun updateCartFooter(info: MonetaryValue?) {
        // A null amount leaves the button text as it was. The footer is hidden below in that case
        // anyway.
        if (info != null) {
            binding.cartReviewOrderButton.text = getString(
                R.string.levelup_order_ahead_cart_review_order_format,
                info.getFormattedAmountWithCurrencySymbol(requireContext()))
        }
        cartAmount = info
        // A null amount counts as 0 in the minimum check.
        var amount : Long = 0
        if(cartAmount != null) {
            amount = cartAmount?.amount!!
        }

        // The footer needs both a non-empty cart and a known amount. cartItemCount must therefore
        // be set before this method runs, as updateCartSummary does.
        val hasItems = cartItemCount > 0
        val shouldDisplayFooter = hasItems && cartAmount != null

        binding.cartFooter.visibility = if (shouldDisplayFooter) View.VISIBLE else View.GONE

        // With no minimum, minimumAmount stays 0 and the range 1..-1 is empty, so the notice is
        // hidden. For example, with a minimum of 1500, totals from 1 to 1499 show the notice,
        // while 0 (empty cart) and 1500 or more hide it.
        var minimumAmount : Long = 0
        if(deliveryMinimum != null) {
            minimumAmount = deliveryMinimum?.amount!!
        }

        // check the amount against delivery minimum if present
        deliveryMinimumBinding?.container?.visibility =
            if (amount in 1..minimumAmount - 1) View.VISIBLE else View.GONE
    }

    /**
     * Sets the activity title and starts the cart loader. initLoader reuses an existing loader
     * with the same id rather than creating a new one. The id is a single companion value shared
     * by every instance.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity()
        activity.title = title

        LoaderManager.getInstance(this).initLoader(loaderId, null, CartItemsLoaderCallbacks())
    }

    /**
     * requireArguments throws unless populateArguments, or another setArguments call, ran before
     * the fragment was created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FragmentKeyUtils.onFragmentCreated(this)

        landingPageEnabled = resources.getBoolean(R.bool.levelup_is_order_ahead_landing_page_enabled)

        val arguments = requireArguments()
        title = arguments.getCharSequence(titleKey)
        errorText = arguments.getCharSequence(errorTextKey)
        // The cast requires a fulfillment type in the arguments, so populateArguments's non-null
        // parameter is needed here.
        fulfillmentType = arguments.getSerializable(fulfillmentTypeKey) as FulfillmentType
        locationPickerText = arguments.getCharSequence(locationPickerTextKey)
        deliveryMinimum = arguments.getParcelable(locationDeliveryMinimumKey)

        val visibleCategoryIds = arguments.getStringArrayList(menuCategoriesKey)

        // Visible categories are resolved from the activity's menu, searching both its categories
        // and hiddenCategories. The result follows the menu's order, not the argument order. If
        // the menu or the id list is null, categories keeps its previous value.
        val menu = orderAheadActivity.menu

        if (visibleCategoryIds != null && menu != null) {
            val allCategories = menu.categories.plus( menu.hiddenCategories.orEmpty())
            categories = allCategories.filter { visibleCategoryIds.contains(it.id.toString()) }.toMutableList()
        }

        // When the landing page is enabled, suggested orders stay empty, so the pager shows no
        // suggested-orders tab.
        if (!landingPageEnabled) {
            suggestedOrders = arguments.getParcelableArrayList<SuggestedOrder>(suggestedOrdersKey).orEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, and the root is returned for the framework to attach.
        binding = LevelupFragmentOrderAheadMenuBinding.inflate(inflater, container, false)

        // The delivery minimum view is optional in the layout.
        val deliveryMinimumView: View? = binding.root.findViewById(R.id.levelup_order_ahead_delivery_minimum)
        // Binds the optional delivery-minimum view only when the layout contains it, leaving
        // deliveryMinimumBinding null otherwise.
        if(deliveryMinimumView != null) {
            deliveryMinimumBinding = LevelupOrderAheadDeliveryMinimumBinding.bind(deliveryMinimumView)
        }

        return binding.root
    }

    /**
     * Re-applies the title on every resume.
     */
    override fun onResume() {
        super.onResume()

        val activity = requireActivity()
        activity.title = title

        // With no categories and no error, the activity's current menu, if it has one, is passed
        // back to its setMenu.
        if (categories.isEmpty() && errorText == null) {
            val orderAheadActivity = requireActivity() as OrderAheadActivity
            orderAheadActivity.menu?.let { orderAheadActivity.setMenu(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Called after the superclass has written its state into outState.
        FragmentKeyUtils.onFragmentSaveInstanceState(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses childFragmentManager, so each category grid is a child of this fragment.
        binding.categoriesPager.adapter = CategoriesPagerAdapter(childFragmentManager)

        // Tabs are linked only when there are categories. With suggested orders but no categories,
        // the pager has no tab strip.
        if (categories.isNotEmpty()) {
            binding.categoriesTab.setupWithViewPager(binding.categoriesPager)
        }

        binding.cartReviewOrderButton.setOnClickListener(ButtonClickListener(0, this))

        // The message is set only when both a minimum and the optional view exist. Its visibility
        // is decided later, in updateCartFooter.
        deliveryMinimum?.let{
            deliveryMinimumBinding?.message
                ?.text = getString(R.string.levelup_order_ahead_delivery_minimum_message_format,
                it.getFormattedAmountWithCurrencySymbol(requireActivity()))
        }

        val resources = resources
        val deliveryEnabled = resources.getBoolean(R.bool.levelup_is_order_ahead_delivery_enabled)
        // flag the delivery/pickup buttons for visibility based on order ahead delivery enabled and landing page not being enabled.
        val deliveryButtonsEnabled = deliveryEnabled && !resources.getBoolean(R.bool.levelup_is_order_ahead_landing_page_enabled)

        // The selector only shows when delivery is enabled and the landing page is disabled.
        if (deliveryButtonsEnabled) {
            binding.fulfillmentTypeSelector.visibility = View.VISIBLE

            // Maps the tapped button's id to a fulfillment type. Ids matching neither button do
            // nothing.
            val fulfillmentTypeSwitcher = { btn: View ->
                val btnId = btn.id
                if (R.id.levelup_order_ahead_pickup_button == btnId) {
                    (this as OrderAheadActivity.OrderAheadMenuFragmentImpl).orderAheadActivity.selectFulfillmentType(FulfillmentType.PICKUP)
                } else if (R.id.levelup_order_ahead_delivery_button == btnId) {
                    (this as OrderAheadActivity.OrderAheadMenuFragmentImpl).orderAheadActivity.selectFulfillmentType(FulfillmentType.DELIVERY)
                }
            }

            binding.pickupButton.setOnClickListener(OnClickWrapper(fulfillmentTypeSwitcher))
            // The button for the active type is disabled. For example, with PICKUP active only the
            // delivery button can be tapped.
            binding.pickupButton.isEnabled = fulfillmentType !== FulfillmentType.PICKUP

            binding.deliveryButton.setOnClickListener(OnClickWrapper(fulfillmentTypeSwitcher))
            binding.deliveryButton.isEnabled = fulfillmentType !== FulfillmentType.DELIVERY
        } else {
            binding.fulfillmentTypeSelector.visibility = View.GONE
        }

        // TextUtils.isEmpty is true for both null and empty text, so either hides the picker.
        val showLocationPicker = !TextUtils.isEmpty(locationPickerText)
        locationPickerView?.visibility = if (showLocationPicker) View.VISIBLE else View.GONE
        locationPickerView?.setOnClickListener(ButtonClickListener(1, this))
        locationPickerView?.text = locationPickerText

        // The spacer is shown only when the selector is visible and the location picker is hidden.
        binding.menuHeaderSpacer.visibility = if (deliveryButtonsEnabled && !showLocationPicker) View.VISIBLE else View.GONE

        // Any non-empty error text replaces the menu content with the error view.
        if (!TextUtils.isEmpty(errorText)) {
            binding.menuError.text = errorText
            binding.menuError.visibility = View.VISIBLE
            binding.menuContent.visibility = View.GONE
        }

        // cartAmount may still be null before the loader delivers data, and the footer then stays
        // hidden.
        updateCartFooter(cartAmount)

        // Hidden whenever the landing page is enabled, regardless of the picker text checked
        // above.
        binding.locationPickerContainer.visibility = if (landingPageEnabled) View.GONE else View.VISIBLE

        setContentShown(true)
    }
    companion object {
        /**
         * Each key is derived from this class and a field name. populateArguments writes under
         * these keys and onCreate reads them, including for subclasses.
         */
        private val errorTextKey = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadMenuFragment::class.java, "errorText")

        private val locationPickerTextKey = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadMenuFragment::class.java, "locationPickerText")

        private val locationDeliveryMinimumKey = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadMenuFragment::class.java, "locationDeliveryMinimum")

        private val titleKey = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadMenuFragment::class.java, "title")

        private val menuCategoriesKey = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadMenuFragment::class.java, "menuCategories")

        private val suggestedOrdersKey = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadMenuFragment::class.java, "suggestedOrders")

        private val fulfillmentTypeKey = FragmentKeyUtils.getArgumentKey(AbstractOrderAheadMenuFragment::class.java, "fulfillmentType")
        /**
         * The loader ID.
         */
        private val loaderId = LoaderIdProvider.nextId()

        /**
         * The count is the number of cart entries, not a sum of quantities. For example, entries
         * of 450 and 300 give count 2 and total 750. The count is set first because
         * updateCartFooter reads it.
         */
        protected fun updateCartSummary(fragment: AbstractOrderAheadMenuFragment, items: List<OrderAheadCartItem>) {
            fragment.cartItemCount = items.size
            var totalAmount: Long = 0
            for (item in items) {
                totalAmount += item.amount.amount
            }
            fragment.updateCartFooter(MonetaryValue(totalAmount))
        }

        /**
         * Looks up the fragment added under this class's name as its tag. The cast throws if no
         * such fragment is in the activity's support fragment manager.
         */
        internal fun findFragment(activity: FragmentActivity): AbstractOrderAheadMenuFragment {
            return activity.supportFragmentManager.findFragmentByTag(AbstractOrderAheadMenuFragment::class.java.name) as AbstractOrderAheadMenuFragment
        }


        /**
         * The column count comes from an integer resource, so it can vary by configuration. Items
         * fill columns vertically in a staggered grid.
         */
        protected fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
            val spanCount = context.resources.getInteger(R.integer.levelup_menu_column_count)
            return StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        }
    }
}
