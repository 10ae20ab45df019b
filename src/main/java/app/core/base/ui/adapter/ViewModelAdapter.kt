/*
 * Binds a fixed list of order-ahead rows to cards. Each bind looks up the card's name and price
 * views by id and fills them from the model the row wraps. Subclasses supply what a tap does,
 * receiving the row's model.
 */
package app.core.base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.model.viewmodel.OrderAheadSimpleViewModel
import app.ui.resources.generated.Id
import com.meldelia.levelup.core.model.orderahead.MenuItem
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadMenuItemCardBinding
import levelup.sdk.core.viewmodel.orderahead.OrderAheadViewModel

/**
 * The older order-ahead menu's grid cells: a menu item's card (its name and its price with its
 * default options) or a suggested order's (its description and total). A tapped cell goes
 * to [onItemClicked].
 */
abstract class ViewModelAdapter(private val context: Context, private val items: List<OrderAheadViewModel>) :
    RecyclerView.Adapter<ViewModelAdapter.CellHolder>() {

    class CellHolder(val binding: LevelupOrderAheadMenuItemCardBinding) : RecyclerView.ViewHolder(binding.root)

    /** The user tapped the cell of the model. */
    abstract fun onItemClicked(model: OrderAheadViewModel)

    override fun getItemCount() = items.size

    /**
     * The type is reported per row, yet onCreateViewHolder inflates the same menu item card for
     * every type.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CellHolder(LevelupOrderAheadMenuItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val model = items[position]
        val root = holder.binding.root
        // These lookups may find nothing; the safe calls below then leave that text unset.
        val name = root.findViewById<TextView>(Id.levelup_order_ahead_menu_item_card_name)
        val price = root.findViewById<TextView>(Id.levelup_order_ahead_menu_item_card_price)
        // A row that is not an OrderAheadSimpleViewModel, or wraps neither a MenuItem nor a
        // SuggestedOrder, gets no text set.
        when (val item = (model as? OrderAheadSimpleViewModel<*>)?.item) {
            is MenuItem -> {
                name?.text = item.name
                price?.text = item.priceWithDefaultsAmount.getFormattedAmountWithCurrencySymbol(context)
            }
            is SuggestedOrder -> {
                name?.text = item.description
                price?.text = item.totalAmount.getFormattedAmountWithCurrencySymbol(context)
            }
        }
        // Set on every bind, so a reused card reports the model it was last bound to.
        root.setOnClickListener { onItemClicked(model) }
    }
}
