package sdk.shared.app.ui.screen.map2.model

import com.meldelia.levelup.core.model.Location

/** What a button of a location's card on the map asks for. */
sealed class MapDetailsButtonAction {
    /** Opens the deep link (directions, a phone call). */
    class OpenDeeplink(@JvmField val deeplink: String) : MapDetailsButtonAction()

    /** Orders at the location after the user agrees to empty the cart of another location's items. */
    class ClearCartAndSelect(@JvmField val location: Location) : MapDetailsButtonAction()

    /** Opens the support article (its id) under the title. */
    class OpenZendesk(@JvmField val first: String, @JvmField val second: String) : MapDetailsButtonAction()

    /** Orders at the location. */
    class SelectLocation(@JvmField val location: Location) : MapDetailsButtonAction()
}
