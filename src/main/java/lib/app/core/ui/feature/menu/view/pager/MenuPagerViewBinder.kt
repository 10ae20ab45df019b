package lib.app.core.ui.feature.menu.view.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import client.sdk.ui.base.Strings
import com.meldelia.levelup.ui.databinding.LevelupFragmentMenuPagerBinding
import com.meldelia.levelup.ui.screen.menu.view.screen.MenuScreenFragment
import lib.app.core.ui.feature.menu.model.MenuScreen
import lib.app.core.ui.feature.menu.viewmodel.pager.MenuPagerViewState

/**
 * The menu pager's views: a page of each menu screen with its category's name on a tab, the
 * loading view, and on failure the message with its retry button.
 *
 * @param isNew whether the pager's fragment is new; a restored pager gets its page back from the
 * view pager's own saved state, so the binder sets up nothing more for it.
 */
@Suppress("UNUSED_PARAMETER")
class MenuPagerViewBinder(inflater: LayoutInflater, container: ViewGroup?, isNew: Boolean) : DeveloperMenuBinder() {
    private val views = LevelupFragmentMenuPagerBinding.inflate(inflater, container, false)
    private var screens: List<MenuScreen>? = null

    init {
        binding = views
        views.embeddedMessage.button.setText(Strings.levelup_generic_retry)
        views.embeddedMessage.button.setOnClickListener { report(RETRY) }
    }

    override fun getRoot(): View = views.root

    override fun render(state: Any?) {
        val viewState = state as MenuPagerViewState
        views.loadingView.root.visibility = if (viewState.loading) View.VISIBLE else View.GONE
        views.embeddedMessage.root.visibility = if (viewState.error) View.VISIBLE else View.GONE
        // Set on every render, whether or not the message is shown.
        views.embeddedMessage.text.setText(Strings.levelup_order_ahead_menu_error)
        // MenuScreen is a data class, so equal lists do not rebuild the adapter, and the current
        // page and its fragments survive re-renders.
        if (viewState.screens != screens) {
            screens = viewState.screens
            // Throws unless the root already belongs to a fragment's view, so render must not run
            // before the view is attached.
            val fragment = FragmentManager.findFragment<Fragment>(views.root)
            // The child manager makes the page fragments belong to the pager's fragment and its
            // lifecycle.
            views.pager.adapter = MenuPagerAdapter(fragment.childFragmentManager, viewState.screens)
            views.tabs.setupWithViewPager(views.pager)
        }
        // With no screens, the tabs are hidden.
        views.tabs.visibility = if (viewState.screens.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A page of each menu screen, titled with its category's name. */
    private class MenuPagerAdapter(manager: FragmentManager, private val screens: List<MenuScreen>) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = screens.size

        override fun getPageTitle(position: Int): CharSequence = screens[position].title

        /**
         * Each page gets a new fragment with its screen as argument; saved page state is restored
         * by the state adapter.
         */
        override fun getItem(position: Int): Fragment = MenuScreenFragment().apply {
            withArguments(android.os.Bundle(), screens[position])
        }
    }

    companion object {
        /** The event of the retry button. */
        const val RETRY = "retry"
    }
}
