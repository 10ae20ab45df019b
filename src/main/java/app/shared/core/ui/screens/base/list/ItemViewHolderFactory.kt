package app.shared.core.ui.screens.base.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the rows of a list of items of type [T]; the rows report what the user does on them as
 * actions of type [A].
 */
interface ItemViewHolderFactory<T, A> {

    /** The kind of row that shows the item. */
    fun viewType(item: T): Int

    /** A new row of the kind. */
    fun create(parent: ViewGroup, viewType: Int): ItemViewHolder<T>

    /** A row that shows one item at a time. */
    abstract class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

        /** Shows the item. */
        abstract fun bind(item: T)
    }
}
