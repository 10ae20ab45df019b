/*
 * Turns the home binder's events into navigation and actions. The locations button opens the menu
 * destination for a result, settings picks a destination by session, refresh reloads the tab's
 * view model, and a card's button starts its activity.
 */
package app.main.core.ui.screen.feed.tabs.home.view

import androidx.fragment.app.Fragment
import app.common.ui.fragment.extensions.findNavigationHost
import app.common.ui.fragment.extensions.navigate
import app.common.ui.fragment.extensions.navigationRouter
import app.main.core.navigation.destination.MenuEvent
import app.main.core.navigation.destination.MenuEventType
import app.main.core.navigation.destination.SettingsDisabledDestination
import app.main.core.navigation.destination.SettingsEnabledDestination
import app.main.core.ui.screen.feed.shared.ContentFeedViewModel
import app.main.core.ui.screen.feed.shared.RequestCodes
import app.main.core.ui.screen.feed.tabs.home.viewmodel.HomeViewModel
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import client.util.common.base.helpers.FragmentKeyUtils
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Carries out what the user does on the home tab: the header's locations and settings buttons,
 * a card's button (its screen's action) and a pull to refresh.
 */
class HomeNavigationRouter(private val fragment: Fragment) : DeveloperMenuBinder.BinderListener {

    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        // Events of other types fall through the when and are ignored; a card opens the activity
        // whose action its actionRes names.
        when (event) {
            // The result comes back under RequestCodes.LOCATION, 4001, through the navigation host
            // found in the activity's content view.
            HomeBinder.HomeEvent.LocationsSelected ->
                fragment.findNavigationHost(android.R.id.content)
                    .navigateForResult(MenuEvent(MenuEventType.OnMenuSelected), RequestCodes.LOCATION)
            HomeBinder.HomeEvent.SettingsSelected -> {
                // Read from the feed's shared view model; a value that was never set counts as
                // false and leads to SettingsDisabledDestination.
                val enabled = fragment.getSharedViewModel<ContentFeedViewModel>().settingsEnabled.value == true
                fragment.navigationRouter()
                    .navigate(if (enabled) SettingsEnabledDestination else SettingsDisabledDestination)
            }
            // Refreshes the fragment's own HomeViewModel, which sets loading and fetches again.
            HomeBinder.HomeEvent.RefreshRequested -> fragment.getViewModel<HomeViewModel>().refresh()
            is HomeBinder.HomeEvent.ItemSelected -> fragment.startActivity(
                FragmentKeyUtils.getActivityIntent(fragment.requireContext(), event.item.actionRes))
        }
    }
}
