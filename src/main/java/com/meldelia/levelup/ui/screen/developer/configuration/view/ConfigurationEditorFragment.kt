/*
 * Developer screen for viewing and editing configuration values. A binder inflated from the
 * developer module list renders the view model's state. Selections from an activity-scoped
 * array-order picker are observed alongside that state. The search query survives recreation
 * through saved instance state and is put back into the SearchView when the menu is built. The
 * reset menu item dispatches a reset action, whose result returns through the same view state.
 */
package com.meldelia.levelup.ui.screen.developer.configuration.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.common.ui.fragment.extensions.hideKeyboard
import app.common.ui.fragment.extensions.inflate
import app.main.core.ui.R
import app.main.core.ui.screen.developer.configuration.editor.picker.ArrayOrderPickerViewModel
import app.main.core.ui.screen.developer.configuration.view.ArrayOrderObserver
import app.main.core.ui.screen.developer.configuration.view.ConfigurationCloseListener
import app.main.core.ui.screen.developer.configuration.view.ConfigurationNavigationRouter
import app.main.core.ui.screen.developer.configuration.view.ConfigurationQueryListener
import app.main.core.ui.screen.developer.configuration.view.ConfigurationViewBinder
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationAction
import app.main.core.ui.screen.developer.configuration.viewmodel.ConfigurationViewModel
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.di.Injectable
import com.meldelia.levelup.ui.screen.developer.shared.di.DeveloperModuleList
import org.koin.androidx.viewmodel.ext.android.viewModel

@Injectable(moduleListClass = DeveloperModuleList::class)
class ConfigurationEditorFragment : Fragment() {

  private val configurationViewModel: ConfigurationViewModel by viewModel()

  /**
   * activityViewModels shares this instance across fragments of the same activity, so picker
   * selections made elsewhere reach this screen.
   */
  private val searchViewModel: ArrayOrderPickerViewModel by activityViewModels()

  /**
   * Nullable because Bundle.getString can return null. An empty, null or blank value leaves the
   * search view collapsed.
   */
  private var query: String? = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)

    // Null on first creation, so the empty default is kept.
    if (savedInstanceState != null) {
      query = savedInstanceState.getString(QUERY_INSTANCE_STATE)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
      inflate<DeveloperMenuBinder>(
          DeveloperModuleList.configurationEditorViewBinder,
          inflater,
          container
      ) { binder ->
        binder.navigationRouter = ConfigurationNavigationRouter(this@ConfigurationEditorFragment)

        configurationViewModel.viewState.observe(
            viewLifecycleOwner,
            ConfigurationViewBinder(binder)
        )

        // ArrayOrderObserver receives the fragment itself, so it can act on this screen while the
        // view lifecycle is active.
        searchViewModel.selections.observe(
            viewLifecycleOwner,
            ArrayOrderObserver(this@ConfigurationEditorFragment)
        )
      }

  override fun onPause() {
    super.onPause()

    // The view is null if it was never created, and the safe call then skips hiding.
    view?.hideKeyboard()
  }

  internal fun closeKeyboard(view: View) {
    view.hideKeyboard()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)

    inflater.inflate(R.menu.levelup_configuration_editor, menu)

    val item: MenuItem = menu.findItem(R.id.action_search)
    val searchView = item.actionView as SearchView

    query?.let {
      // For example, a restored "timeout" expands the search view and fills it in, while "  "
      // leaves it collapsed.
      if (!it.isNullOrBlank()) {
        searchView.onActionViewExpanded()
        // false sets the text without submitting it.
        searchView.setQuery(it, false)
      }
    }

    // The listeners are attached only after the restored text is set, so setting it does not reach
    // them as a user edit.
    searchView.setOnQueryTextListener(ConfigurationQueryListener(this, searchView))
    searchView.setOnCloseListener(ConfigurationCloseListener(this, searchView))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_reset -> {
        // Handled by the view model. Any resulting change reaches the screen through the observed
        // viewState.
        configurationViewModel.dispatch(ConfigurationAction.Reset)
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Written before super so the query is in the bundle when the framework saves it.
    outState.putString(QUERY_INSTANCE_STATE, query)
    super.onSaveInstanceState(outState)
  }

  companion object {

    private const val QUERY_INSTANCE_STATE = "QUERY_INSTANCE_STATE"
  }
}
