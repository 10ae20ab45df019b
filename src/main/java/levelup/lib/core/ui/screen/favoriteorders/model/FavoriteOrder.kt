package levelup.lib.core.ui.screen.favoriteorders.model

import java.util.Date

/**
 * An order the user marked as a favorite, to place again: its id, where and when it was placed,
 * its fulfillment and its total in cents.
 */
data class FavoriteOrder(
    @JvmField val orderGuid: String,
    val locationName: String?,
    val createdAt: Date?,
    val fulfillmentType: String?,
    val totalAmount: Long
)
