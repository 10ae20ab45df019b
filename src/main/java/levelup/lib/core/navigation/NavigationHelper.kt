package levelup.lib.core.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import client.util.common.base.helpers.FragmentKeyUtils

/** Opens the app's screens by the actions their string resources name. */
class NavigationHelper(private val context: Context) {

    /** The intent that starts this app's activity for the action the string resource names. */
    fun getIntent(@StringRes actionRes: Int): Intent = FragmentKeyUtils.getActivityIntent(context, actionRes)

    fun startActivity(intent: Intent, options: Bundle? = null) {
        // From a context that is not an activity, Android requires FLAG_ACTIVITY_NEW_TASK on the
        // intent. Null options start it with the defaults.
        context.startActivity(intent, options)
    }
}
