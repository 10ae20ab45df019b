package app.levelup.sdk.ui.activity

import android.view.View
import com.meldelia.levelup.ui.activity.ScanReceiptActivity

/** The receipt's date and time field: gaining focus opens the date picker as a tap does. */
class DateTimeFocusListener(private val activity: ScanReceiptActivity) : View.OnFocusChangeListener {

    /**
     * Losing focus does nothing. Gaining it goes through the same path as a tap, so both open the
     * same picker.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            DateTimeClickListener(activity).onClick(v)
        }
    }
}
