package app.client.sdk.navigation.destination

import android.content.Context
import android.content.Intent
import app.android.core.util.intent.IntentExtras
import app.common.sdk.ui.screen.Screen
import app.levelup.sdk.navigation.extras.LocationExtras
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.ui.activity.ScanReceiptActivity

/**
 * Claiming missed points for a visit: the receipt scan screen for the location, carrying what the
 * user wrote about the missed points as the scan's reason.
 */
class MissedPointsClaim(private val location: Location, private val reason: String) : Screen {

    /**
     * The location travels as LocationExtras and the reason under EXTRA_REASON; the receiving
     * screen must read the reason with that same key.
     */
    override fun intent(context: Context): Intent =
        IntentExtras.putExtra(Intent(context, ScanReceiptActivity::class.java), LocationExtras(location))
            .putExtra(EXTRA_REASON, reason)

    /**
     * Prefixed with the class name so the key does not clash with other extras of the intent.
     */
    companion object {
        /** The extra holding the missed points description. */
        @JvmField
        val EXTRA_REASON: String = MissedPointsClaim::class.java.name + ".reason"
    }
}
