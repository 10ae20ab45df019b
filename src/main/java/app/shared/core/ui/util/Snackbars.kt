package app.shared.core.ui.util

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** Makes the app's snackbars. */
object Snackbars {

    /**
     * A snackbar over the view with the text for the duration; a multi-line one shows the whole
     * text instead of cutting it after a line.
     */
    @JvmStatic
    fun make(view: View, text: CharSequence, duration: Int, multiLine: Boolean): Snackbar {
        val snackbar = Snackbar.make(view, text, duration)
        if (multiLine) {
            // The Material text view caps the line count; Int.MAX_VALUE lets the whole text show.
            // A missing text view leaves the snackbar as it is.
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.maxLines = Int.MAX_VALUE
        }
        return snackbar
    }
}
