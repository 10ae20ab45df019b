package app.main.core.ui.screen.deeplink

import androidx.fragment.app.FragmentActivity
import app.core.shared.ui.screen.deeplink.model.DeepLinkResult
import app.main.core.model.screen.WebScreen
import app.ui.resources.generated.Id
import client.util.common.base.helpers.FragmentKeyUtils
import com.meldelia.levelup.navigation.fragment.FragmentKeys
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.screen.web.view.WebFragment

/**
 * Opens where a deep link leads: the app's screen in its place, or the web page in the web screen
 * in the deep link screen's content; a link the app does not know just closes it.
 */
class DeepLinkRouter(private val activity: FragmentActivity) : DeveloperMenuViewModel<DeepLinkResult> {

    override fun navigate(navigation: DeepLinkResult) {
        when (navigation) {
            is DeepLinkResult.Screen -> {
                activity.startActivity(FragmentKeyUtils.getActivityIntent(activity, navigation.actionRes))
                // Finishes the deep link screen so going back does not return to it.
                activity.finish()
            }
            is DeepLinkResult.Web -> {
                val fragment = WebFragment()
                // No title, with the toolbar shown and JavaScript on.
                fragment.arguments = FragmentKeys.argumentsOf(WebScreen(navigation.url, null, true, true))
                // Replace removes any earlier content fragment. The deep link screen stays open to
                // show the page.
                activity.supportFragmentManager.beginTransaction().replace(Id.content, fragment).commit()
            }
            DeepLinkResult.Unknown -> activity.finish()
        }
    }
}
