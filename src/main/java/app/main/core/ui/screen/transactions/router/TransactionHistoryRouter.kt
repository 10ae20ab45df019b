package app.main.core.ui.screen.transactions.router

import android.content.Context
import client.sdk.ui.base.Strings
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.core.model.Order

/**
 * Where the transaction history leads: a tapped order opens its receipt by the receipt screen's
 * action, with the order's id.
 */
class TransactionHistoryRouter(private val context: Context) {

    fun openReceipt(order: Order) {
        context.startActivity(FragmentKeyUtils.getActivityIntent(context, Strings.levelup_activity_receipt)
            .putExtra(EXTRA_ORDER_UUID, order.uuid))
    }

    private companion object {
        /** The receipt screen's extra for the order's id (ReceiptActivity.EXTRA_ORDER_UUID). */
        const val EXTRA_ORDER_UUID = "com.meldelia.levelup.ui.activity.ReceiptActivity.extra.orderUuid"
    }
}
