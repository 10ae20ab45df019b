package com.meldelia.levelup.design.showcase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meldelia.levelup.design.showcase.ShowcaseStrings
import client.sdk.ui.base.Colors

/** A design showcase screen's state: the items of the part of the showcase it shows. */
class DesignShowcaseViewModel(content: ShowcaseContent) : ViewModel() {

    @JvmField
    val state = MutableLiveData<List<ShowcaseItem>>(content.items())
}

/**
 * The showcase's tree: the main menu leads to the design colors and to the design views.
 */
enum class ShowcaseContent {
    /**
     * The main menu's items open the COLORS and COMPONENTS screens.
     */
    MAIN_MENU {
        override fun items() = listOf(
            ShowcaseItem.Menu(COLORS, ShowcaseStrings.levelup_design_showcase_colors_title),
            ShowcaseItem.Menu(COMPONENTS, ShowcaseStrings.levelup_design_showcase_components_title)
        )
    },
    COLORS {
        // The list's order is the order the swatches are shown.
        override fun items() = listOf(Colors.levelup_primary, Colors.levelup_primary_dark,
            Colors.levelup_accent, Colors.levelup_error).map { ShowcaseItem.Color(it) }
    },
    COMPONENTS {
        // One item per ShowcaseComponent, in declaration order, so a new constant is listed here
        // without other changes.
        override fun items() = ShowcaseComponent.values().map { ShowcaseItem.Component(it) }
    };

    abstract fun items(): List<ShowcaseItem>
}

/** The design views the showcase shows. */
enum class ShowcaseComponent { BUTTON_OVERLAY, SHIMMER_VIEW, INPUT_FIELD_2, ALERT_DIALOG_1 }

/** An item of a showcase screen. */
sealed class ShowcaseItem {
    /** A part of the showcase, opened on its own screen. */
    data class Menu(val content: ShowcaseContent, val titleRes: Int) : ShowcaseItem()

    /** A color resource, shown as a swatch with its name and value. */
    data class Color(val colorRes: Int) : ShowcaseItem()

    /** A design view, shown as it is (the alert dialog: a button that opens it). */
    data class Component(val component: ShowcaseComponent) : ShowcaseItem()
}
