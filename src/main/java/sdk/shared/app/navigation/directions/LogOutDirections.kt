package sdk.shared.app.navigation.directions

import android.content.Context
import android.content.Intent
import app.common.sdk.ui.screen.Screen
import app.common.sdk.ui.screen.ScreenSets

/** Where the app goes once the user has logged out: the logged-out landing, in a new task. */
object LogOutDirections : Screen {
    /**
     * Clearing the task drops every logged-in screen, so back cannot return to them.
     */
    override fun intent(context: Context): Intent = ScreenSets.LOGGED_OUT.intent(context)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
