/*
 * Points navigation to the menu search results, a fragment screen.
 */
package com.meldelia.levelup.navigation.menusearch

import androidx.fragment.app.Fragment
import app.common.sdk.ui.screen.FragmentScreen
import com.meldelia.levelup.ui.screen.menusearch.view.MenuSearchFragment

/** Menu search's content: the search results. */
object MenuSearchDestination : FragmentScreen {
    /**
     * Each call returns a new fragment without arguments.
     */
    override fun fragment(): Fragment = MenuSearchFragment()
}
