package app.shared.core.ui.screens.base.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/** The adapter of a list of items whose rows the factory makes. */
class ItemListAdapter<T : Any, A>(
    private val factory: ItemViewHolderFactory<T, A>,
    config: DiffUtil.ItemCallback<Any>
) : ListAdapter<T, ItemViewHolderFactory.ItemViewHolder<T>>(
    @Suppress("UNCHECKED_CAST") (config as DiffUtil.ItemCallback<T>)
) {

    /** Shows the items in place of the ones before; the callback runs once they are shown. */
    fun submitItems(items: List<T>, callback: Runnable) {
        // The callback runs once the diffed list is committed.
        submitList(items, callback)
    }

    /** Lets go of the items; the screen submits them again when it comes back. */
    fun release() {
        // Submitting null empties the list and lets go of the items.
        submitList(null)
    }

    /**
     * The view type comes from the item, so the factory picks the row's layout from it.
     */
    override fun getItemViewType(position: Int): Int = factory.viewType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = factory.create(parent, viewType)

    override fun onBindViewHolder(holder: ItemViewHolderFactory.ItemViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }
}
