package app.levelup.sdk.navigation.extras

import android.content.Context
import android.content.Intent
import app.common.sdk.ui.screen.Screen
import com.meldelia.levelup.ui.activity.ReceiptSubmissionActivity

/** Screens that are opened by class (the code names no action for them). */
object Destinations {

    /** The confirmation that a scanned receipt was submitted. */
    @JvmField
    val RECEIPT_SUBMISSION: Screen = object : Screen {
        // A new explicit intent on each call. It names the activity class, so no intent filter or
        // action is needed.
        override fun intent(context: Context): Intent = Intent(context, ReceiptSubmissionActivity::class.java)
    }
}
