/*
 * Fills a location's card from MapDetailsState and rebinds its buttons on every render. Each
 * button reports either a MapDetailsButtonAction or Close to the binder's listener. orderAction
 * reads the order-ahead store only when the order button is tapped, so its choice reflects the
 * cart as it stands at that moment.
 */
package sdk.shared.app.ui.screen.map2.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import client.sdk.ui.base.Strings
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.ui.databinding.LevelupFragmentMapDetailsBinding
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores
import lib.client.sdk.ui.util.MapUris
import sdk.shared.app.ui.screen.map2.model.MapDetailsButtonAction
import sdk.shared.app.ui.screen.map2.viewmodel.MapDetailsState

/**
 * The card of a location on the map: name, address, hours, and its buttons: order here (pickup;
 * when the cart holds another location's items, after the clear cart dialog), directions and call.
 */
class MapDetailsBinder(inflater: LayoutInflater, container: ViewGroup?) : DeveloperMenuBinder() {

    /** The user closed the card. */
    object Close

    /**
     * Inflated against the container without being attached; the fragment that hosts the card adds
     * it.
     */
    private val layout = LevelupFragmentMapDetailsBinding.inflate(inflater, container, false)

    init {
        binding = layout
        layout.button1Text.setText(Strings.levelup_map_details_order)
        layout.button2Text.setText(Strings.levelup_map_details_directions)
        layout.button3Text.setText(Strings.levelup_map_details_call)
        layout.favoriteCheckbox.visibility = View.GONE
        // Tapping the card's top container reports Close, which DetailsCloseListener handles.
        layout.root.findViewById<View>(app.ui.resources.generated.Id.top_container)
            .setOnClickListener { report(Close) }
    }

    override fun getRoot(): View = layout.root

    override fun render(state: Any) {
        // With no location the views keep their previous content.
        val location = (state as MapDetailsState).location ?: return
        layout.name.text = location.name
        layout.addressLine1.text = location.streetAddress
        layout.addressLine2.text = location.extendedAddress
        layout.addressLine2.visibility = if (location.extendedAddress.isNullOrEmpty()) View.GONE else View.VISIBLE
        layout.addressLine3.text = "${location.locality}, ${location.region} ${location.postalCode}"
        // Hours are set only when the location has them.
        location.hours?.let { layout.openHours.setHours(it) }
        // orderAction runs inside the click handler, at tap time, not at render.
        layout.button1.setOnClickListener { report(orderAction(location)) }
        layout.button2.setOnClickListener {
            // The address falls back to the name, and then to an empty string.
            report(MapDetailsButtonAction.OpenDeeplink(MapUris.getDirectionsUri(location.latitude,
                location.longitude, location.streetAddress ?: location.name ?: "").toString()))
        }
        // The call button and its label are hidden when the location has no phone number.
        layout.button3.visibility = if (location.phone.isNullOrEmpty()) View.GONE else View.VISIBLE
        layout.button3Text.visibility = layout.button3.visibility
        layout.button3.setOnClickListener {
            report(MapDetailsButtonAction.OpenDeeplink("tel:${location.phone}"))
        }
    }
}

/**
 * Ordering here clears the cart first when it holds another location's items (the map's card and
 * the full location details order so).
 */
fun orderAction(location: Location): MapDetailsButtonAction {
    val state = OrderAheadStores.getInstance()
    val cartLocation = state.orderSettings().configuration.cartLocationId
    // All three conditions must hold. For example, a cart with 2 items from location 5 and a card
    // for location 7 gives ClearCartAndSelect, while an empty cart or no cart location gives
    // SelectLocation. This matches the check MapUpdateCartUseCase fails on when not forced.
    return if (state.cart().items.isNotEmpty() && cartLocation != null && cartLocation != location.id) {
        MapDetailsButtonAction.ClearCartAndSelect(location)
    } else {
        MapDetailsButtonAction.SelectLocation(location)
    }
}
