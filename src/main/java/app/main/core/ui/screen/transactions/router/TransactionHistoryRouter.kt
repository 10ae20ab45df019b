package app.main.core.ui.screen.transactions.router

import android.content.Context
import client.sdk.ui.base.Strings
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.core.model.Order
import com.meldelia.levelup.ui.activity.ReceiptActivity

/**
 * Where the transaction history leads: a tapped order opens its receipt by the receipt screen's
 * action, with the order's id.
 */
class TransactionHistoryRouter(private val context: Context) {

    /**
     * The receipt screen receives only the order's uuid, under ReceiptActivity.EXTRA_ORDER_UUID.
     */
    fun openReceipt(order: Order) {
        context.startActivity(FragmentKeyUtils.getActivityIntent(context, Strings.levelup_activity_receipt)
            .putExtra(ReceiptActivity.EXTRA_ORDER_UUID, order.uuid))
    }
}
