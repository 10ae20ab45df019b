package app.levelup.sdk.ui.base.navigation.intent.launcher

import android.app.Activity
import app.common.sdk.ui.screen.Screen

/** Opens screens from an activity, for a result delivered to the activity. */
class ActivityLauncher private constructor(private val activity: Activity) {

    /** Opens the screen; its result comes back under [requestCode]. */
    fun startForResult(screen: Screen, requestCode: Int) {
        // The intent is built from this activity, and the result arrives in this activity's
        // onActivityResult under requestCode.
        activity.startActivityForResult(screen.intent(activity), requestCode)
    }

    companion object {
        /**
         * With the constructor private, launchers are made only through from.
         */
        @JvmStatic
        fun from(activity: Activity): ActivityLauncher = ActivityLauncher(activity)
    }
}
