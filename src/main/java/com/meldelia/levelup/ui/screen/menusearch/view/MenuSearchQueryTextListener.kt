/*
 * Sends the search field's text to the activity's shared view model on every change and every
 * submit, so the results follow what is typed.
 */
package com.meldelia.levelup.ui.screen.menusearch.view

import androidx.appcompat.widget.SearchView
import com.meldelia.levelup.ui.screen.menusearch.viewmodel.MenuSearchViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Searches the menu for what the user types in the search field. */
internal class MenuSearchQueryTextListener(private val activity: MenuSearchActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        activity.getViewModel<MenuSearchViewModel>().search(query)
        // Returning true marks the submit as handled, so the SearchView does not take its default
        // action.
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        activity.getViewModel<MenuSearchViewModel>().search(newText)
        // Each change searches at once, so every keystroke filters the loaded items again.
        return true
    }
}
