package app.levelup.sdk.core.api

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Uploads content to a URL that the platform API handed out for it (an HTTP PUT of the bytes);
 * [callback] hears whether the upload was taken. Blocking: run it off the main thread
 * ([ContentUploadTaskLauncher]).
 */
class ContentUploadTask(
    private val content: ByteArray,
    private val uploadUrl: String,
    private val callback: Callback
) {

    /** Hears how an upload ended. */
    interface Callback {
        fun onUploadComplete(success: Boolean)
    }

    /** Sends the content and tells the callback whether the server took it (a 2xx answer). */
    fun upload() {
        // Any IOException counts as not taken: a malformed URL, a failed connect or write, or a
        // failed read of the answer.
        val success = try {
            val connection = URL(uploadUrl).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "PUT"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "image/jpeg")
                // Sends a Content-Length of exactly content.size and streams the body rather than
                // buffering it, so the write must supply exactly that many bytes.
                connection.setFixedLengthStreamingMode(content.size)
                connection.outputStream.use { it.write(content) }
                // Reading the response code finishes the request. Only 2xx is taken; 3xx, 4xx and
                // 5xx give false.
                connection.responseCode in 200..299
            } finally {
                // Released even when the write or the response fails.
                connection.disconnect()
            }
        } catch (e: IOException) {
            false
        }
        // Called on the thread that ran upload, not the main thread.
        callback.onUploadComplete(success)
    }
}
