package com.app.core.ui.menu.list

import com.app.core.ui.adapter.MenuAdapter
import com.meldelia.levelup.ui.screens.menulist.MenuListFragment

/** Carries out a tap on a row of the menu list, in the list's fragment. */
class MenuRowClickListener(private val fragment: MenuListFragment) {
    /**
     * The row decides what the tap does; this only supplies the fragment.
     */
    fun onRowClicked(item: MenuAdapter.Item) = item.onClick(fragment)
}
