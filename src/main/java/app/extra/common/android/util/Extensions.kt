package app.extra.common.android.util

import android.app.Activity
import android.content.SharedPreferences
import android.util.TypedValue
import androidx.fragment.app.Fragment
import app.core.shared.kit.menu.MenuIconStyler
import app.core.shared.router.NavigationRouter
import com.meldelia.levelup.ui.lifecycle.ViewLifecycleObserver
import kotlin.properties.ReadWriteProperty

/**
 * Small Android helpers that the app's Java code calls.
 */
object Extensions {

    /** Tints the styler's icon with the activity theme's control color (the toolbar icon color). */
    @JvmStatic
    fun applyStyle(activity: Activity, styler: MenuIconStyler) {
        val value = TypedValue()
        // resolveRefs is true, so an attribute that points at another one is followed to the end.
        // Nothing is styled when the theme lacks the attribute.
        if (activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorControlNormal, value, true)) {
            // resourceId is non-zero when the attribute names a color resource. Otherwise data
            // holds the color value itself.
            val color = if (value.resourceId != 0) {
                androidx.core.content.ContextCompat.getColor(activity, value.resourceId)
            } else {
                value.data
            }
            // The styler receives a resolved color int, not a resource id.
            styler.style(color)
        }
    }

    /** A lazy value made by [initializer] on first read, with the given thread safety. */
    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
        kotlin.lazy(mode, initializer)

    /** A value that lives with the fragment's view: it is cleared when the view is destroyed. */
    @JvmStatic
    fun <T : Any> autoCleared(fragment: Fragment): ReadWriteProperty<Fragment, T> =
        ViewLifecycleObserver()

    /**
     * The navigation router of the fragment.
     *
     * @param options reserved navigation options (0: none).
     * @param defaults which arguments the caller left to their defaults (bit 1: the options).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun navigator(fragment: Fragment, options: Int, defaults: Int): NavigationRouter =
        NavigationRouter(fragment)

    /** The stored long under [key], or [default] when none is stored. */
    @JvmStatic
    fun readLong(preferences: SharedPreferences, key: String, default: Long): Long =
        if (preferences.contains(key)) preferences.getLong(key, default) else default
}
