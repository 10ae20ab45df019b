package app.shared.core.network.api.errors

/** Finds the platform API's error in what a failed request threw. */
object ThrowableErrors {

    /**
     * The API's error that the throwable or one of its causes carries, or null when the request
     * failed without the API answering one (no network, a broken answer).
     */
    @JvmStatic
    fun toError(throwable: Throwable): ApiError? =
        generateSequence(throwable) { it.cause }.filterIsInstance<ApiError>().firstOrNull()

    /** The API answered a request with an error; its message is the API's own. */
    class ApiError(message: String) : Exception(message)
}
