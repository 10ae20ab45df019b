package com.meldelia.levelup.ui.util

import android.app.Activity
import android.view.View
import client.util.common.base.helpers.FragmentKeyUtils

/** Views of a layout. */
object LayoutUtil {
    /** The activity's view with the id; it must be there. */
    @JvmStatic
    fun <T : View> getRequiredView(activity: Activity, id: Int): T = FragmentKeyUtils.requireViewById(activity, id)
}
