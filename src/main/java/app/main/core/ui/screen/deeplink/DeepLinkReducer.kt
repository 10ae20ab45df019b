package app.main.core.ui.screen.deeplink

import android.content.Context
import android.net.Uri
import app.core.shared.ui.screen.deeplink.model.DeepLinkResult
import client.sdk.ui.base.Strings

/**
 * Works out where a deep link leads: a web link (http or https) to the web screen; a link in the
 * app's own URL scheme (`burgerville://rewards`) to the screen whose action its host names
 * (`levelup_activity_rewards`), when the app has one.
 */
class DeepLinkReducer(private val context: Context) {

    fun reduce(link: Uri?): DeepLinkResult {
        // A null link or a link with no scheme is unknown.
        val scheme = link?.scheme ?: return DeepLinkResult.Unknown
        // The scheme is compared case-sensitively, and any web link goes to the web screen
        // whatever its host.
        if (scheme == "http" || scheme == "https") {
            return DeepLinkResult.Web(link.toString())
        }
        val host = link.host
        if (scheme != context.getString(Strings.levelup_app_url_scheme) || host.isNullOrEmpty()) {
            return DeepLinkResult.Unknown
        }
        // The host names the action resource; for example, rewards reads levelup_activity_rewards.
        // An id of 0 means the app has no such screen.
        val actionRes = context.resources.getIdentifier("levelup_activity_$host", "string",
            context.packageName)
        return if (actionRes == 0) DeepLinkResult.Unknown else DeepLinkResult.Screen(actionRes)
    }
}
