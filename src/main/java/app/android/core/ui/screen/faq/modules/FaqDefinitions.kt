/*
 * Splits the FAQ's Koin definitions into function objects, each adding its part to a module when
 * invoked. Binder factories take the inflater and container as parameters. The contact and topic
 * binders get an action listener from routerOf, which resolves the activity's navigation router
 * over the container's activity and forwards each action to it. The repository is a single, shared
 * by every resolution of FaqRepository.
 */
package app.android.core.ui.screen.faq.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.screen.faq.di.FaqModuleList
import common.app.core.navigation.args.FaqFeedbackArgs
import common.app.core.ui.feature.faq.data.FaqRepository
import common.app.core.ui.feature.faq.model.FaqAction
import common.app.core.ui.feature.faq.model.FaqQuestion
import common.app.core.ui.feature.faq.view.FaqActivityBinder
import common.app.core.ui.feature.faq.view.FaqContactBinder
import common.app.core.ui.feature.faq.view.FaqFeedbackBinder
import common.app.core.ui.feature.faq.view.FaqNavigationRouter
import common.app.core.ui.feature.faq.view.FaqTopicAdapter
import common.app.core.ui.feature.faq.view.FaqTopicBinder
import common.app.core.ui.feature.faq.viewmodel.activity.FaqHostViewModel
import common.app.core.ui.feature.faq.viewmodel.contact.FaqContactViewModel
import common.app.core.ui.feature.faq.viewmodel.feedback.FaqFeedbackViewModel
import levelup.lib.core.ui.screen.faq.viewmodel.topic.FaqTopicViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/** The FAQ screen's view binder. */
object FaqActivityDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A factory: every resolution inflates a new binder.
        module.factory<DeveloperMenuBinder>(FaqModuleList.activityViewBinder) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            FaqActivityBinder(inflater, container)
        }
    }
}

/** The answer screen's view binder, whose actions go to the FAQ's navigation router. */
object FaqContactDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The router is resolved when the binder is built, so each binder forwards to a router
        // over its own container's activity.
        module.factory<DeveloperMenuBinder>(FaqModuleList.contactViewBinder) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            FaqContactBinder(inflater, container).apply { actionListener = routerOf(container) }
        }
    }
}

/** The feedback form's view binder. */
object FaqFeedbackDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Parameters are destructured by position, so callers must pass the inflater, container
        // and args in that order.
        module.factory<DeveloperMenuBinder>(FaqModuleList.feedbackViewBinderReducer) {
                (inflater: LayoutInflater, container: ViewGroup?, args: FaqFeedbackArgs) ->
            FaqFeedbackBinder(inflater, container, args)
        }
    }
}

/** The FAQ's navigation routers: the activity's and a fragment's (in the fragment's activity). */
object FaqNavigationDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<DeveloperMenuViewModel<*>>(FaqModuleList.activityNavigationRouter) {
                (activity: FragmentActivity) ->
            FaqNavigationRouter(activity)
        }
        // requireActivity throws when the fragment is not attached, so this router can be resolved
        // only for an attached fragment.
        module.factory<DeveloperMenuViewModel<*>>(FaqModuleList.fragmentNavigationRouter) { (fragment: Fragment) ->
            FaqNavigationRouter(fragment.requireActivity())
        }
    }
}

/** The FAQ shows no images: nothing is declared under [FaqModuleList.imageFetcher]. */
object FaqImageDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
    }
}

/** The topic list's view binder, over the loaded topics, whose actions go to the router. */
object FaqTopicDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The adapter comes from FaqAdapterDefinitions and the topics from the repository single,
        // so those definitions must be loaded too or this resolution fails.
        module.factory<DeveloperMenuBinder>(FaqModuleList.topicViewBinder) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            FaqTopicBinder(inflater, container, get(FaqModuleList.topicAdapter), get<FaqRepository>().topics)
                .apply { actionListener = routerOf(container) }
        }
    }
}

/** The FAQ's repository and its screens' view models. */
object FaqViewModelDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // One repository per Koin container; androidContext() needs the Android context to have
        // been given when Koin started.
        module.single { FaqRepository(androidContext()) }
        module.viewModel { FaqHostViewModel(get()) }
        module.viewModel { FaqTopicViewModel(get()) }
        // The FaqQuestion comes from the caller's parameters, not from the container.
        module.viewModel { (contactInfo: FaqQuestion) -> FaqContactViewModel(contactInfo) }
        // The args come from the parameters, and the second argument is resolved from the
        // container.
        module.viewModel { (args: FaqFeedbackArgs) -> FaqFeedbackViewModel(args, get()) }
    }
}

/** The topic list's adapter, under the module list's qualifier. */
class FaqAdapterDefinitions(moduleList: FaqModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A factory, so each topic binder gets its own adapter.
        module.factory(FaqModuleList.topicAdapter) { FaqTopicAdapter() }
    }
}

/** The activity's FAQ navigation router, as a binder's action listener. */
private fun Scope.routerOf(container: ViewGroup?): (Any?) -> Unit {
    // The cast to DeveloperMenuViewModel<FaqAction> is unchecked because generic types are erased
    // at run time.
    @Suppress("UNCHECKED_CAST")
    val router = get<DeveloperMenuViewModel<*>>(FaqModuleList.activityNavigationRouter) {
        // A null container throws, and the container's context must be a FragmentActivity.
        parametersOf(container!!.context as FragmentActivity)
    } as DeveloperMenuViewModel<FaqAction>
    // The router is resolved once per call of routerOf; each action must be a FaqAction, or the
    // cast throws ClassCastException.
    return { action -> router.navigate(action as FaqAction) }
}
