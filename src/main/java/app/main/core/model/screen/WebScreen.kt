package app.main.core.model.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.sdk.ui.screen.Screen
import client.sdk.ui.base.Strings
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.navigation.fragment.FragmentKey
import kotlinx.android.parcel.Parcelize

/**
 * A web page in the web screen: its URL, the toolbar's title (or none), whether the toolbar
 * shows and whether the page may run JavaScript. Opened as an activity, it is the deep link
 * screen with the URL as its link.
 */
@Parcelize
class WebScreen(
    @JvmField val url: String,
    @JvmField val title: String?,
    @JvmField val showToolbar: Boolean,
    @JvmField val javaScriptEnabled: Boolean
) : Screen, FragmentKey {
    /**
     * Only the URL goes on the intent, as its data, so the deep link screen reads it as the link.
     * The title and flags are not carried.
     */
    override fun intent(context: Context): Intent =
        FragmentKeyUtils.getActivityIntent(context, Strings.levelup_activity_deep_link).setData(Uri.parse(url))
}
