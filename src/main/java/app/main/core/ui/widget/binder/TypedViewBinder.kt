package app.main.core.ui.widget.binder

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A view binder over a view binding of its own type that shows a screen's state of type [S] and
 * hands the user's actions of type [A] to its [actionListener].
 */
abstract class TypedViewBinder<S, A, B : ViewBinding>(val binding: B) {

    /** Told of the actions the user starts in the binder's views; null until the screen sets it. */
    var actionListener: ((A) -> Unit)? = null

    /** The binder's root view. */
    val root: View get() = binding.root

    /** The context of the binder's views. */
    val context: Context get() = root.context

    /** Shows the screen's state. */
    abstract fun render(state: S)

    /** Hands an action to the action listener, if there is one. */
    fun dispatch(action: A) {
        // Actions dispatched before the screen sets a listener are lost.
        actionListener?.invoke(action)
    }
}
