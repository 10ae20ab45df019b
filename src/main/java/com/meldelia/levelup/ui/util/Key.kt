package com.meldelia.levelup.ui.util

import client.util.common.base.helpers.FragmentKeyUtils

/** Keys of a class's saved state. */
object Key {
    /** The key of the class's saved-state value of the name. */
    @JvmStatic
    fun state(owner: Class<*>, name: String): String = FragmentKeyUtils.getStateKey(owner, name)
}
