package com.app.core.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.core.ui.menu.list.rows.view.MenuRowFactory
import com.meldelia.levelup.ui.screens.menulist.MenuListFragment

/** The rows of the menu list: categories, category groups or items, as the list shows them. */
class MenuAdapter(private val rowFactory: MenuRowFactory, private val items: List<Item>) :
    RecyclerView.Adapter<MenuRowFactory.RowHolder>() {

    /** A row of the menu list: its name and picture, and what a tap on it does in the list. */
    interface Item {
        val name: String
        val imageUrl: String?

        fun onClick(fragment: MenuListFragment)
    }

    override fun getItemCount() = items.size

    /**
     * Every row uses the same card, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = rowFactory.create(parent)

    /**
     * Binding also sets the tap listener, so a recycled holder acts on the item now at its
     * position.
     */
    override fun onBindViewHolder(holder: MenuRowFactory.RowHolder, position: Int) =
        rowFactory.bind(holder, items[position])
}
