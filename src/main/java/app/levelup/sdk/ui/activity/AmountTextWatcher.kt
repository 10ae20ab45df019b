package app.levelup.sdk.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.meldelia.levelup.ui.activity.ScanReceiptActivity

/**
 * Shows a receipt amount field as money while it is typed: its digits are cents
 * ([ScanReceiptActivity.formatAmount]); the cursor stays at the end.
 */
class AmountTextWatcher(
    private val activity: ScanReceiptActivity,
    private val field: EditText
) : TextWatcher {

    /**
     * True while this watcher replaces the text itself. replace calls afterTextChanged again on
     * this watcher, and the flag stops that nested call from formatting anew.
     */
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        if (formatting) {
            return
        }
        val formatted = ScanReceiptActivity.formatAmount(activity, editable.toString())
        // Only a changed text is replaced, so text that is already formatted sets off no further
        // edit.
        if (formatted != editable.toString()) {
            formatting = true
            editable.replace(0, editable.length, formatted)
            formatting = false
        }
        // After every edit the cursor goes back to the end, since cents are typed from the right.
        field.setSelection(field.text.length)
    }
}
