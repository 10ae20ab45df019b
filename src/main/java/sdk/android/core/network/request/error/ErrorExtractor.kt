package sdk.android.core.network.request.error

import app.mobile.sdk.net.request.error.ApiErrorException
import com.meldelia.levelup.core.model.Error

/** Reads the platform API's error out of what a request threw. */
object ErrorExtractor {
    /** The first error the API reported, or null when the throwable is no refusal of the API. */
    @JvmStatic
    fun fromThrowable(throwable: Throwable): Error? =
        (throwable as? ApiErrorException)?.errors?.firstOrNull()?.let { Error(it.getMessage()) }
}
