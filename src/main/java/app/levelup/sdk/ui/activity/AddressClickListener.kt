package app.levelup.sdk.ui.activity

import android.view.View
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.ui.activity.ScanReceiptActivity

/** The receipt's address field: a tap focuses it and shows the keyboard. */
class AddressClickListener(private val activity: ScanReceiptActivity) : View.OnClickListener {

    /**
     * The field is read from the activity at each tap, so the field current at the tap is the one
     * focused.
     */
    override fun onClick(v: View) {
        FragmentKeyUtils.focusAndShowKeyboard(activity.addressText)
    }
}
