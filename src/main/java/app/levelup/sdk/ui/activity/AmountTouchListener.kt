package app.levelup.sdk.ui.activity

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import client.util.common.base.helpers.FragmentKeyUtils

/**
 * An amount field is typed from its right end (its digits are cents): a touch focuses it with the
 * cursor at the end and shows the keyboard.
 */
class AmountTouchListener(private val field: EditText) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the lifting finger acts, so one tap focuses the field once.
        if (event.action == MotionEvent.ACTION_UP) {
            FragmentKeyUtils.focusAndShowKeyboard(field)
            field.setSelection(field.text.length)
        }
        // Every touch is consumed, so the field never moves its cursor to where it was touched.
        // The cursor stays at the end.
        return true
    }
}
