package app.core.base.ui.widget.listener

import android.view.View

/** A click listener that carries out the given action on the clicked view. */
class OnClickWrapper(private val action: (View) -> Unit) : View.OnClickListener {
    /**
     * The clicked view is passed straight on, so one action can serve several views.
     */
    override fun onClick(v: View) = action(v)
}
