package app.core.shared.ui.screen.deeplink

import android.content.Intent
import android.net.Uri

/** Reads the deep link that opened the deep link screen: the intent's data, or null. */
class DeepLinkHandler {
    /**
     * Null when the intent was started without a data URI.
     */
    fun parse(intent: Intent): Uri? = intent.data
}
