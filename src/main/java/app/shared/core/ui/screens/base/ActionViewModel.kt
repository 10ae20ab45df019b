package app.shared.core.ui.screens.base

import androidx.lifecycle.ViewModel

/** A view model that takes the actions of its screen. */
abstract class ActionViewModel<A : Any> : ViewModel() {

    /** Handles one action of the screen. */
    abstract fun dispatch(action: A)
}
