package app.client.sdk.ui.activity

import android.view.View
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.ui.activity.MissedPointsActivity

/** The missed points description field: a tap focuses it and shows the keyboard. */
class MissedPointsTextClickListener(private val activity: MissedPointsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        FragmentKeyUtils.focusAndShowKeyboard(activity.binding.pointsText)
    }
}
