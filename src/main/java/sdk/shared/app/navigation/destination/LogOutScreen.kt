/*
 * Supplies navigation with the log-out screen, building a fresh fragment each time one is asked
 * for.
 */
package sdk.shared.app.navigation.destination

import androidx.fragment.app.Fragment
import app.common.sdk.ui.screen.FragmentScreen
import com.meldelia.levelup.ui.screen.logout.view.LogOutFragment

/** The log-out screen, a fragment. */
object LogOutScreen : FragmentScreen {
    override fun fragment(): Fragment = LogOutFragment()
}
