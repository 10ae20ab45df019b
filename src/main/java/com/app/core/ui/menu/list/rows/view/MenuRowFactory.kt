package com.app.core.ui.menu.list.rows.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.resources.generated.Id
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.ImageLoader
import com.app.core.ui.adapter.MenuAdapter
import com.app.core.ui.menu.list.MenuRowClickListener
import com.meldelia.levelup.ui.databinding.LevelupOrderAheadMenuListCategoryCardBinding
import com.meldelia.levelup.ui.view.OrderAheadMenuItemImageView

/** Makes the menu list's cards: the row's picture and name; a tapped card goes to the callback. */
class MenuRowFactory(private val imageLoader: ImageLoader, private val callback: MenuRowClickListener) {

    class RowHolder(val views: LevelupOrderAheadMenuListCategoryCardBinding) : RecyclerView.ViewHolder(views.root)

    /**
     * attachToRoot is false because the RecyclerView adds the card itself; attaching it here would
     * give the card a parent twice.
     */
    fun create(parent: ViewGroup) =
        RowHolder(LevelupOrderAheadMenuListCategoryCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun bind(holder: RowHolder, item: MenuAdapter.Item) {
        // The card's binding keeps no views of its own: they are found by their ids.
        holder.views.root.findViewById<TextView>(Id.levelup_order_ahead_menu_list_category_card_title).text = item.name
        holder.views.root.findViewById<OrderAheadMenuItemImageView>(Id.levelup_order_ahead_menu_list_category_card_image)
            .setImageUrl(item.imageUrl, imageLoader)
        /**
         * Replaced on every bind, so a recycled card taps through to its current item and not to
         * one it showed before.
         */
        holder.views.root.setOnClickListener { callback.onRowClicked(item) }
    }
}
