package levelup.lib.core.ui.screen.favoriteorders.module

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lib.sdk.list.adapter.ItemList
import levelup.lib.core.ui.screen.favoriteorders.dependencies.FavoriteOrdersDependencies
import levelup.lib.core.ui.screen.favoriteorders.model.FavoriteOrder
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Shows a favorite order in its row: where it was placed, then when and its total; a tap goes to
 * the dependencies' selection with the row's position.
 */
class FavoriteOrderItemBinder(private val dependencies: FavoriteOrdersDependencies) {

    fun bind(holder: RecyclerView.ViewHolder, order: FavoriteOrder) {
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = order.locationName
        // A medium date in the device locale. With no date, the second line holds only the total.
        val date = order.createdAt?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }
        // Always US dollars in US format, whatever the device locale: 1250 cents shows "$12.50".
        val total = NumberFormat.getCurrencyInstance(Locale.US).format(order.totalAmount / 100.0)
        holder.itemView.findViewById<TextView>(android.R.id.text2).text =
            listOfNotNull(date, total).joinToString(" · ")
        // The position is read at tap time, not at bind time, so it follows rows that have moved
        // since.
        holder.itemView.setOnClickListener { dependencies.onSelected(holder.adapterPosition) }
    }
}

/** Makes the favorite orders' rows; the item binder fills them. */
class FavoriteOrderItemFactory(private val itemBinder: FavoriteOrderItemBinder) : ItemList.ItemFactory<FavoriteOrder> {

    /**
     * simple_list_item_2 supplies the text1 and text2 that the binder fills.
     */
    override fun create(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

    override fun bind(holder: RecyclerView.ViewHolder, item: FavoriteOrder) = itemBinder.bind(holder, item)
}
