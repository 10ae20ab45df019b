package app.client.sdk.ui.activity

import android.view.View
import app.core.ui.data.location.LocationResultContract
import app.levelup.sdk.ui.R
import com.meldelia.levelup.ui.activity.MissedPointsActivity

/**
 * The missed points screen's next button: without a description of the missed points the field
 * says it is required; with one, the location picker opens for the location of the visit.
 */
class MissedPointsNextClickListener(private val activity: MissedPointsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val text = activity.binding.pointsText
        // isNullOrBlank also rejects whitespace: "   " counts as empty and sets the error.
        if (text.text.isNullOrBlank()) {
            text.error = activity.getString(R.string.levelup_faq_missed_points_text_required)
            text.requestFocus()
            return
        }
        // The picked location comes back to MissedPointsActivity under LOCATION_REQUEST_CODE; this
        // listener does not handle the result.
        activity.startActivityForResult(LocationResultContract.createIntent(activity),
            MissedPointsActivity.LOCATION_REQUEST_CODE)
    }
}
