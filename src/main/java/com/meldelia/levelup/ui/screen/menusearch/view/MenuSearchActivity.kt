/*
 * Hosts menu search: it sets up an action bar whose title goes back when tapped, and on first
 * creation shows the search destination in the content container. The search text survives
 * recreation. It is saved in `onSaveInstanceState`, read back in `onCreate` and put into the
 * expanded `SearchView` in `onCreateOptionsMenu`. An OK result for its request code closes the
 * activity.
 */
package com.meldelia.levelup.ui.screen.menusearch.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.meldelia.levelup.di.Injectable
import com.meldelia.levelup.navigation.contentNavigator
import com.meldelia.levelup.navigation.menusearch.MenuSearchDestination
import com.meldelia.levelup.ui.R
import app.client.sdk.ui.activity.BaseActivity as BaseLevelUpActivity
import com.meldelia.levelup.ui.screen.menusearch.di.MenuSearchModuleList
import com.meldelia.levelup.ui.screen.menusearch.navigation.MenuSearchRequestCodes
import com.meldelia.levelup.ui.screen.menusearch.viewmodel.MenuSearchViewModel
import com.meldelia.levelup.ui.util.Key
import com.meldelia.levelup.ui.util.LayoutUtil
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Injectable(moduleListClass = MenuSearchModuleList::class)
internal class MenuSearchActivity : BaseLevelUpActivity() {

  private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<MenuSearchViewModel>()
  }

  /**
   * Assigned only in `onCreateOptionsMenu`, which must run before `onSaveInstanceState` reads
   * `searchView`.
   */
  private lateinit var searchItem: MenuItem

  private lateinit var searchView: SearchView

  /**
   * Carries restored text from `onCreate` to `onCreateOptionsMenu`; it stays null on a fresh
   * start.
   */
  private var query: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.levelup_activity_menu_search)

    supportActionBar?.run {
      setCustomView(R.layout.actionbar_menu_search)
      setDisplayShowHomeEnabled(true)
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowCustomEnabled(false)
      setDisplayShowTitleEnabled(true)
    }

    LayoutUtil.getRequiredView<TextView>(this, R.id.menu_search_title).run {
      setText(R.string.levelup_menu_search_activity_title)
      setOnClickListener { onBackPressed() }
    }

    // After recreation the system restores the hosted fragment, so only the query is read back
    // here.
    if (savedInstanceState == null) {
      contentNavigator(R.id.levelup_fragment_content).navigateTo(MenuSearchDestination)
    } else {
      query = savedInstanceState.getString(queryStateKey)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.levelup_menu_search_activity, menu)

    searchItem = menu.findItem(R.id.menu_search_action)
    searchView = searchItem.actionView as SearchView

    // The search view is expanded before any text is set; a restored empty string is skipped.
    searchItem.expandActionView()
    query?.let {
      if (it.isNotEmpty()) {
        searchView.setQuery(it, false)
      }
    }

    // Registered after the restored text is set, so restoring the query does not reach the
    // listener.
    searchView.setOnQueryTextListener(MenuSearchQueryTextListener(this))

    return super.onCreateOptionsMenu(menu)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // A non-OK result for this request code is ignored; only other request codes are passed to
      // the superclass.
      MenuSearchRequestCodes.REQUEST_CODE -> if (Activity.RESULT_OK == resultCode) finish()
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // An empty field is stored as `""`, which is later skipped when the query is restored.
    outState.putString(queryStateKey, searchView.query.toString())
  }

  companion object {
    /**
     * The key is derived from this class and the given name by `Key.state`.
     */
    val queryStateKey = Key.state(MenuSearchActivity::class.java, "KEY_MENU_SEARCH_QUERY")
  }
}
