package app.core.shared.ui.screen.deeplink.model

/** Where a deep link leads. */
sealed class DeepLinkResult {

    /** A screen of the app, opened by the action the string resource names. */
    class Screen(@JvmField val actionRes: Int) : DeepLinkResult()

    /** A web page, shown in the web screen. */
    class Web(@JvmField val url: String) : DeepLinkResult()

    /** A link the app does not know. */
    object Unknown : DeepLinkResult()
}
