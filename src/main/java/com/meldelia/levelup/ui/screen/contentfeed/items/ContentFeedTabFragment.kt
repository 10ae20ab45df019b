/*
 * Base class for the content feed tabs. It sets up the shared feed menu and sends the locations
 * item to a picker that returns a result, and the settings item to one of two settings
 * destinations. The choice of settings destination depends on a flag copied from the
 * activity-shared feed view model. Each resume posts a resumed event to that view model. A
 * location returned from the picker is posted to the shared location view model.
 */
package com.meldelia.levelup.ui.screen.contentfeed.items

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.common.ui.fragment.extensions.findNavigationHost
import app.common.ui.fragment.extensions.navigate
import app.common.ui.fragment.extensions.navigationRouter
import app.main.core.navigation.destination.MenuEvent
import app.main.core.navigation.destination.MenuEventType
import app.main.core.navigation.destination.SettingsDisabledDestination
import app.main.core.navigation.destination.SettingsEnabledDestination
import app.main.core.ui.R
import app.main.core.ui.screen.feed.shared.ContentFeedResumedEvent
import app.main.core.ui.screen.feed.shared.ContentFeedViewModel
import app.core.shared.ui.screen.contentfeed.viewmodel.LocationEventViewModel
import app.core.shared.ui.screen.contentfeed.viewmodel.LocationEvents
import app.main.core.ui.screen.feed.shared.RequestCodes
import com.meldelia.levelup.core.model.Location
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class ContentFeedTabFragment : Fragment() {

  /**
   * Koin's sharedViewModel scopes this to the host activity, so every tab and the parent feed
   * screen see the same instance and its events.
   */
  private val parentViewModel: ContentFeedViewModel by sharedViewModel()

  private val locationViewModel: LocationEventViewModel by sharedViewModel()

  /**
   * Stays false until the first settingsEnabled value is delivered, so an early tap on settings
   * opens the disabled destination.
   */
  private var settingsEnabled = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    parentViewModel.settingsEnabled.observe(this) { settingsEnabled = it }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected callbacks are
    // never called, and the tab shows no menu.
    setHasOptionsMenu(true)
  }

  /**
   * Subclasses call this with their inflated view, which must contain R.id.toolbar. The cast
   * throws if the host is not an AppCompatActivity.
   */
  fun setupToolbar(view: View) {
    val activity = requireActivity() as AppCompatActivity
    activity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)

    inflater.inflate(R.menu.levelup_content_feed_menu, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val host = findNavigationHost(android.R.id.content)

    return when (item.itemId) {
      R.id.levelup_content_feed_locations -> {
        // The picked location comes back later through onActivityResult under the same
        // RequestCodes.LOCATION.
        host.navigateForResult(MenuEvent(MenuEventType.OnMenuSelected), RequestCodes.LOCATION)
        true
      }
      R.id.levelup_content_feed_settings -> {
        // Reads the cached flag rather than querying the view model, so it reflects the last value
        // observed since onViewCreated.
        if (settingsEnabled) {
          navigationRouter().navigate(SettingsEnabledDestination)
        } else {
          navigationRouter().navigate(SettingsDisabledDestination)
        }
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()

    // Fires on every resume, including the return from the location picker, so the parent hears of
    // each tab becoming visible again.
    parentViewModel.events.post(ContentFeedResumedEvent)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Other request codes are ignored here.
    when (requestCode) {
      RequestCodes.LOCATION -> {
        // If data or the extra is missing, for example when the picker is cancelled, nothing is
        // posted.
        data?.getParcelableExtra<Location>(MenuEvent.LOCATION_KEY)?.let {
          locationViewModel.events.post(LocationEvents.Selected(it))
        }
      }
    }
  }
}
