package app.shared.core.ui.util

import com.meldelia.levelup.ui.util.LoaderIdProvider

/** Hands out the request codes of the screens started for a result. */
object RequestCodes {

    /** A request code no other screen has. */
    @JvmStatic
    fun next(): Int = LoaderIdProvider.nextId()
}
