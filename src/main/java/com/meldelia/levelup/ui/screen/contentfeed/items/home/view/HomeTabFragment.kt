/*
 * Home tab of the content feed. It inflates its view through a binder looked up by key and gives
 * that binder a navigation router. It then renders HomeViewModel state into the view and installs
 * the binder's toolbar through the base class.
 */
package com.meldelia.levelup.ui.screen.contentfeed.items.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.common.ui.fragment.extensions.inflate
import app.common.ui.fragment.extensions.styleCollapsingToolbar
import app.main.core.ui.screen.feed.tabs.home.view.HomeNavigationRouter
import app.main.core.ui.screen.feed.tabs.home.view.HomeViewBinder
import app.main.core.ui.screen.feed.tabs.home.viewmodel.HomeViewModel
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.contentfeed.di.ContentFeedModuleList
import com.meldelia.levelup.ui.screen.contentfeed.items.ContentFeedTabFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeTabFragment : ContentFeedTabFragment() {

  /**
   * Koin's viewModel scopes this to this fragment, unlike the activity-shared view models in the
   * base class.
   */
  private val homeViewModel: HomeViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
      inflate<DeveloperMenuBinder>(ContentFeedModuleList.homeViewBinderKey, inflater, container) { binder ->

        binder.navigationRouter = HomeNavigationRouter(this@HomeTabFragment)

        // Tied to the view lifecycle, so HomeViewBinder stops receiving states once the view is
        // destroyed and reattaches on recreation.
        homeViewModel.viewState.observe(viewLifecycleOwner, HomeViewBinder(binder))
        // Makes the binder's toolbar the support action bar, where the base class's feed menu is
        // shown.
        setupToolbar(binder.toolbar)
      }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val activity = requireActivity() as AppCompatActivity
    // Runs after super, so the base class's settings observer is registered before the toolbar is
    // restyled.
    activity.styleCollapsingToolbar(false, false)
  }
}
