/*
 * Declares the content feed's Koin bindings in three functions, each applied to a Koin Module.
 * HomeModule builds a single tab menu of four navigation items, with the home item also given as
 * the provider's second argument. It also registers a per-request TabNavigator, whose TabStorage
 * uses private shared preferences and the same menu, the feed's view models and the home binder
 * factory. ItemFetcherModule and ViewStateReducerModule supply the fetcher and reducer that
 * HomeModule's home view model looks up by key, so that view model resolves only when both are
 * loaded too.
 */
package app.client.core.ui.screen.contentfeed.di

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.shared.ui.screen.contentfeed.menu.model.NavigationItem
import app.core.shared.ui.screen.contentfeed.menu.provider.TopLevelMenuProvider
import app.core.shared.ui.screen.contentfeed.navigation.TabNavigator
import app.core.shared.ui.screen.contentfeed.storage.TabStorage
import app.core.shared.ui.screen.contentfeed.viewmodel.LocationEventViewModel
import app.main.core.ui.screen.feed.shared.ContentFeedViewModel
import app.main.core.ui.screen.feed.tabs.home.view.HomeBinder
import app.main.core.ui.screen.feed.tabs.home.viewmodel.HomeItemFetcher
import app.main.core.ui.screen.feed.tabs.home.viewmodel.HomeViewModel
import app.main.core.ui.screen.feed.tabs.home.viewmodel.HomeViewStateReducer
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import app.ui.resources.generated.Id
import client.sdk.ui.base.Strings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meldelia.levelup.ui.screen.contentfeed.di.ContentFeedModuleList
import com.meldelia.levelup.ui.screen.contentfeed.items.home.view.HomeTabFragment
import com.meldelia.levelup.ui.screen.contentfeed.items.order.view.ContentFeedOrderTabFragment
import com.meldelia.levelup.ui.screen.contentfeed.items.pay.view.ContentFeedPayTabFragment
import com.meldelia.levelup.ui.screen.contentfeed.items.rewards.ContentFeedRewardsTabFragment
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The preferences file that keeps the content feed's selected tab. */
private const val CONTENT_FEED_PREFERENCES = "app.client.core.ui.screen.contentfeed"

/**
 * The content feed's screen declarations: its tabs (Home, Order, Pay, Rewards; Home first), the
 * tab navigator, the feed's view models and the home tab's binder.
 */
class HomeModule(private val moduleList: ContentFeedModuleList) : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Created once, so the tab titles are read from the application context's strings only on
        // the first request.
        module.single(ContentFeedModuleList.optionsKey) {
            val context = androidContext()
            // Kept in a local so the same item is both first in the list and the provider's second
            // argument.
            val home = NavigationItem(Id.levelup_content_feed_tab_home,
                context.getString(Strings.levelup_content_feed_tab_home),
                android.R.drawable.ic_menu_today, HomeTabFragment::class.java)
            TopLevelMenuProvider(listOf(
                home,
                NavigationItem(Id.levelup_content_feed_tab_order,
                    context.getString(Strings.levelup_content_feed_tab_order),
                    android.R.drawable.ic_menu_agenda, ContentFeedOrderTabFragment::class.java),
                NavigationItem(Id.levelup_content_feed_tab_pay,
                    context.getString(Strings.levelup_content_feed_tab_pay),
                    android.R.drawable.ic_menu_send, ContentFeedPayTabFragment::class.java),
                NavigationItem(Id.levelup_content_feed_tab_rewards,
                    context.getString(Strings.levelup_content_feed_tab_rewards),
                    android.R.drawable.star_off, ContentFeedRewardsTabFragment::class.java)
            ), home)
        }
        // Builds a new navigator for each request; the fragment and its bottom navigation come as
        // Koin parameters in that order. Its storage gets the same single menu as above.
        module.factory { (fragment: Fragment, bottomNavigation: BottomNavigationView) ->
            TabNavigator(fragment, bottomNavigation, TabStorage(
                androidContext().getSharedPreferences(CONTENT_FEED_PREFERENCES, Context.MODE_PRIVATE),
                get(ContentFeedModuleList.optionsKey)))
        }
        // The order tab's id goes to the location event view model; its other dependency comes
        // from Koin by type.
        module.viewModel { LocationEventViewModel(get(), Id.levelup_content_feed_tab_order) }
        module.viewModel { ContentFeedViewModel(get()) }
        module.viewModel {
            // Resolved by named keys that ItemFetcherModule and ViewStateReducerModule bind;
            // without those modules this view model cannot be created.
            HomeViewModel(get(ContentFeedModuleList.itemFetcherKey),
                get(ContentFeedModuleList.homeViewStateReducerKey))
        }
        module.factory<DeveloperMenuBinder>(ContentFeedModuleList.homeViewBinderKey) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            HomeBinder(inflater, container)
        }
    }
}

/** The loader of the home tab's data from the platform API. */
object ItemFetcherModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // One fetcher for the app, given the application context and a dependency Koin resolves by
        // type.
        module.single(ContentFeedModuleList.itemFetcherKey) { HomeItemFetcher(androidContext(), get()) }
    }
}

/** What turns the home tab's data into its view state. */
object ViewStateReducerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single(ContentFeedModuleList.homeViewStateReducerKey) {
            // One reducer for the app, built with the application context.
            HomeViewStateReducer(androidContext())
        }
    }
}
