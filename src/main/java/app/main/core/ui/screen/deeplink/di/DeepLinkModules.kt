package app.main.core.ui.screen.deeplink.di

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.core.shared.ui.screen.deeplink.DeepLinkHandler
import app.core.shared.ui.screen.deeplink.viewmodel.DeepLinkViewModel
import app.main.core.ui.screen.deeplink.DeepLinkReducer
import app.main.core.ui.screen.deeplink.DeepLinkRouter
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.screen.deeplink.di.DeepLinkModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** What reads the deep link and what opens where it leads, in the deep link screen's activity. */
object DeepLinkRouterModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory { DeepLinkHandler() }
        // Each request takes the activity as its only parameter and gets a new router bound to it.
        module.factory<DeveloperMenuViewModel<*>>(DeepLinkModuleList.navigationRouterQualifier) {
                (activity: FragmentActivity) ->
            DeepLinkRouter(activity)
        }
    }
}

/** What works out where a deep link leads, and the screen's view model that holds it. */
object DeepLinkReducerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory(DeepLinkModuleList.navigationReducerQualifier) { DeepLinkReducer(androidContext()) }
        // The reducer is fetched with the same qualifier it was declared under; an unqualified get
        // would not find it. The link may be null.
        module.viewModel { (link: Uri?) ->
            DeepLinkViewModel(link, get(DeepLinkModuleList.navigationReducerQualifier))
        }
    }
}
