package app.core.ui.data.location

import android.content.Context
import android.content.Intent
import client.sdk.ui.base.Strings

/** How the location picker is asked for a location and hands it back. */
object LocationResultContract {
    /** The extra of the picker's result that holds the chosen location. */
    const val EXTRA_LOCATION = "com.meldelia.levelup.locationpicker.extra.LOCATION"

    /** The picker's intent, opened for a result. */
    @JvmStatic
    fun createIntent(context: Context): Intent =
        Intent(context.getString(Strings.levelup_activity_location_picker)).setPackage(context.packageName)
}
