package app.levelup.sdk.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.meldelia.levelup.ui.activity.ScanReceiptActivity

/** Checks after each edit of a required receipt field whether the receipt can be submitted. */
class SubmitButtonTextWatcher(private val activity: ScanReceiptActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    /**
     * Runs once per edit, after the field already holds its new text, so the check sees the final
     * value.
     */
    override fun afterTextChanged(s: Editable) {
        ScanReceiptActivity.updateSubmitButton(activity)
    }
}
