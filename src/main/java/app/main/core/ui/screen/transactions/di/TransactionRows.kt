package app.main.core.ui.screen.transactions.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lib.sdk.list.adapter.ItemList
import app.main.core.ui.screen.transactions.router.TransactionHistoryRouter
import com.meldelia.levelup.core.model.Order
import com.meldelia.levelup.ui.databinding.LevelupTransactionHistoryItemBinding
import shared.internal.common.util.date.IsoDateUtils
import java.text.DateFormat
import java.text.ParseException

/**
 * Makes the transaction history's rows ([LevelupTransactionHistoryItemBinding]) and has the
 * transform show an order in each.
 */
class ViewStateReducer(private val transform: ViewStateTransform) : ItemList.ItemFactory<Order> {

    /**
     * Each row inflates its own binding without attaching it; the RecyclerView adds it.
     */
    override fun create(parent: ViewGroup): RecyclerView.ViewHolder =
        Row(LevelupTransactionHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The cast holds because create makes only Row holders.
     */
    override fun bind(holder: RecyclerView.ViewHolder, item: Order) = transform.show((holder as Row).binding, item)

    private class Row(val binding: LevelupTransactionHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}

/**
 * Shows an order in its row: the merchant, the day it was paid, the amount charged and whether it
 * was refunded; a tap opens its receipt through the router.
 */
class ViewStateTransform(private val router: TransactionHistoryRouter) {

    fun show(row: LevelupTransactionHistoryItemBinding, order: Order) {
        val context = row.root.context
        row.title.text = order.merchantName
        // A missing or unparsable date leaves the date text empty rather than failing the row.
        row.date.text = order.createdAt?.let {
            try {
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(IsoDateUtils.parseIsoDatetime(it))
            } catch (e: ParseException) {
                null
            }
        }
        // A missing total leaves the amount blank.
        row.amount.text = order.totalAmount?.getFormattedAmountWithCurrencySymbol(context)
        row.refundedMark.visibility = if (order.refundedAt != null) View.VISIBLE else View.GONE
        // The listener is set on every bind, so a recycled row opens the receipt of the order it
        // now shows.
        row.root.setOnClickListener { router.openReceipt(order) }
    }
}
