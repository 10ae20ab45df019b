package app.core.shared.ui.screen.contentfeed.viewmodel

/**
 * Where a screen posts its events for a view model: each posted event goes to the handler.
 */
class EventSink<T>(private val handler: (T) -> Unit) {

    /** Hands the event to the view model. */
    fun post(event: T) = handler(event)
}
