/*
 * Inflates the menu landing layout, sends each tap to dispatch as a MenuLandingAction and lets
 * render redraw the screen from a whole MenuLandingViewState. Each render sets the views from that
 * state alone, so it can be called again for every new state. Opening hours and the ready time use
 * the location's time zone, or the device's when there is no location or it has no zone. Past
 * orders go from the state into a list adapter, which redraws only when the list changes.
 */
package app.core.ui.common.feature.menulanding.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.common.feature.menulanding.viewmodel.MenuLandingAction
import app.core.ui.common.feature.menulanding.viewmodel.MenuLandingViewState
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import client.sdk.ui.base.Strings
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.core.model.orderahead.OrderConveyance
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder
import com.meldelia.levelup.ui.databinding.LevelupFragmentMenuLandingBinding
import com.meldelia.levelup.ui.screen.menulanding.action.MenuPastOrderActionRouter
import lib.app.core.list.item.ItemAction
import lib.app.core.ui.feature.menulanding.item.PastOrderItemAction
import shared.internal.common.util.date.IsoDateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The menu landing's views: the fulfillment, the location with its opening hours today, the ready
 * time and the user's past orders. Taps go to the action listener as [MenuLandingAction]s.
 */
class WLMenuLandingViewBinder(inflater: LayoutInflater, container: ViewGroup?) : DeveloperMenuBinder() {
    private val views = LevelupFragmentMenuLandingBinding.inflate(inflater, container, false)
    /** A tapped past order: the landing keeps its location, the fragment's router (the handler) recreates it. */
    private val pastOrders = PastOrdersAdapter { order ->
        dispatch(MenuLandingAction.PastOrderSelected(order))
        (handler as MenuPastOrderActionRouter).handleItemAction(ItemAction(PastOrderItemAction(order)))
    }

    init {
        binding = views
        views.fulfillmentPicker.setOnClickListener { dispatch(MenuLandingAction.ChangeFulfillment) }
        views.locationChange.setOnClickListener { dispatch(MenuLandingAction.ChangeLocation) }
        views.timePicker.setOnClickListener { dispatch(MenuLandingAction.ChangeReadyTime) }
        views.viewMenuButton.setOnClickListener { dispatch(MenuLandingAction.ViewMenu) }
        // RecyclerView lays out no rows without a layout manager, so this must be set for past
        // orders to show.
        views.myOrdersRecyclerView.layoutManager = LinearLayoutManager(views.root.context)
        views.myOrdersRecyclerView.adapter = pastOrders
    }

    override fun getRoot(): View = views.root

    override fun render(state: Any?) {
        // Any state that is not a MenuLandingViewState, null included, throws a ClassCastException
        // here.
        val viewState = state as MenuLandingViewState
        val context = views.root.context
        views.loadingView.root.visibility = if (viewState.loading) View.VISIBLE else View.GONE
        views.errorMessage.visibility = if (viewState.error) View.VISIBLE else View.GONE
        views.errorMessage.setText(Strings.levelup_menu_landing_error)
        views.fulfillmentPickerLabel.setText(
            if (viewState.fulfillmentType == OrderConveyance.FulfillmentType.DELIVERY) Strings.levelup_menu_landing_fulfillment_delivery
            else Strings.levelup_menu_landing_fulfillment_pickup)
        // The address shows only for delivery; with pickup a kept address becomes null, which
        // clears the subtitle text and hides it.
        val address = viewState.address?.takeIf { viewState.fulfillmentType == OrderConveyance.FulfillmentType.DELIVERY }
        views.fulfillmentPickerCurbsideSubtitle.text = address?.streetAddress
        views.fulfillmentPickerCurbsideSubtitle.visibility = if (address == null) View.GONE else View.VISIBLE
        val location = viewState.location
        views.locationName.text = location?.name
        views.locationHours.text = location?.let { todaysHours(it) }
        // TimeZone.getTimeZone gives GMT for an id it does not know.
        val zone = location?.timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
        // A null ready time means as soon as possible; a set one shows as a short weekday and
        // clock time in the location's zone.
        views.timePickerLabel.text = when {
            viewState.readyTime != null -> SimpleDateFormat("EEE h:mm a", Locale.getDefault())
                .also { it.timeZone = zone }.format(viewState.readyTime)
            else -> context.getString(Strings.levelup_menu_landing_asap)
        }
        // The menu cannot be opened until a location is known.
        views.viewMenuButton.isEnabled = location != null
        views.myOrdersHeader.visibility = if (viewState.pastOrders.isEmpty()) View.GONE else View.VISIBLE
        pastOrders.submit(viewState.pastOrders)
    }

    /** Today's opening hours at the location, in its time zone, from its open hours by day. */
    private fun todaysHours(location: Location): String? {
        val context = views.root.context
        val zone = location.timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
        // The day is named in Locale.US and lowercased, such as "monday", whatever the device
        // language, so the lookup finds only entries keyed that way.
        val today = Calendar.getInstance(zone).getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US)
            ?.lowercase(Locale.US)
        // With no open-hours map or no entry for today, the location's plain hours text is shown;
        // an empty list of ranges means closed today.
        val ranges = location.rawOpenHours?.get(today) ?: return location.hours
        if (ranges.isEmpty()) {
            return context.getString(Strings.levelup_menu_landing_closed_today)
        }
        // Each range is a map with "start" and "end"; for example "09:00" to "17:00" shows as
        // "9:00 AM – 5:00 PM" in a US locale.
        return context.getString(Strings.levelup_menu_landing_open_today,
            ranges.joinToString(", ") { "${clock(it["start"])} – ${clock(it["end"])}" })
    }

    private fun clock(time: String?): String {
        // A time that is missing or does not parse as HH:mm is shown as it is, and null as an
        // empty string.
        val parsed = time?.let { runCatching { SimpleDateFormat("HH:mm", Locale.US).parse(it) }.getOrNull() }
            ?: return time.orEmpty()
        return SimpleDateFormat("h:mm a", Locale.getDefault()).format(parsed)
    }

    /** The past orders: where, when and for how much each was placed. */
    private class PastOrdersAdapter(private val onClick: (SuggestedOrder) -> Unit) : RecyclerView.Adapter<PastOrdersAdapter.Row>() {
        private var orders: List<SuggestedOrder> = emptyList()

        class Row(view: View) : RecyclerView.ViewHolder(view)

        fun submit(list: List<SuggestedOrder>) {
            // Lists with equal contents are skipped, since notifyDataSetChanged rebinds every row.
            if (list != orders) {
                orders = list
                notifyDataSetChanged()
            }
        }

        override fun getItemCount() = orders.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val order = orders[position]
            val context = holder.itemView.context
            // The listener is set on each bind so that a recycled row opens its current order, not
            // the one it showed before.
            holder.itemView.setOnClickListener { onClick(order) }
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = order.description
            // A missing or unparsable creation date is dropped, and listOfNotNull then leaves only
            // the amount on the second line.
            val date = order.createdAt?.let {
                runCatching { IsoDateUtils.parseIsoDatetime(it) }.getOrNull()
            }?.let { SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(it) }
            holder.itemView.findViewById<TextView>(android.R.id.text2).text =
                listOfNotNull(date, order.totalAmount.getFormattedAmountWithCurrencySymbol(context)).joinToString(" · ")
        }
    }
}
