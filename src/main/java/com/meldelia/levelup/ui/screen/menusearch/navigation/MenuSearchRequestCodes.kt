package com.meldelia.levelup.ui.screen.menusearch.navigation

/** The request codes of the screens menu search opens for a result. */
object MenuSearchRequestCodes {
    /** The menu item screen of a result. */
    const val REQUEST_CODE = 4101
}
