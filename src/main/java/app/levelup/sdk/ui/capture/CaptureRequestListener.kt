package app.levelup.sdk.ui.capture

/** A screen that takes a photo when asked to. */
interface CaptureRequestListener {

    /** Starts the capture. */
    fun onCaptureRequested()
}
