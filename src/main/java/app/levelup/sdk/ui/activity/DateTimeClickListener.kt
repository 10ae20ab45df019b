package app.levelup.sdk.ui.activity

import android.app.DatePickerDialog
import android.view.View
import com.meldelia.levelup.ui.activity.ScanReceiptActivity
import java.util.Calendar

/** The receipt's date and time field: a tap opens the date picker at the date chosen so far. */
class DateTimeClickListener(private val activity: ScanReceiptActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val calendar = activity.calendar
        // A new dialog on each tap, opened at the activity's calendar, so it shows the date last
        // picked. Calendar.MONTH is zero-based, as the dialog expects.
        DatePickerDialog(activity, activity.dateSetListener, calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
