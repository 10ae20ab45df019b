/*
 * Koin definitions for the transaction history, where each object is a function applied to a
 * Module. RouterModule registers a router factory under the navigation router key, and that
 * factory takes a Context as its parameter. ViewModule's binder factory looks up that same key
 * with the inflater's context. It therefore depends on a definition under the key, such as
 * RouterModule's, being in the same Koin setup.
 */
package app.main.core.ui.screen.transactions.di

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.client.sdk.data.repository.TransactionHistoryRepository
import app.main.core.ui.screen.transactions.router.TransactionHistoryRouter
import app.main.core.ui.screen.transactions.view.TransactionHistoryViewBinder
import app.main.core.ui.screen.transactions.viewmodel.TransactionHistoryViewModel
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.transactionhistory.di.TransactionHistoryModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf

/**
 * The transaction history's navigation router, made for the screen's context.
 */
object RouterModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        // As a factory, it builds a new router on each lookup; the caller must pass a Context as
        // the first parameter.
        module.factory(TransactionHistoryModuleList.navigationRouterKey) { (context: Context) ->
            TransactionHistoryRouter(context)
        }
    }
}

/**
 * The transaction history's views (the list of orders, whose rows lead through the router) and
 * the view model that loads the orders.
 */
class ViewModule(private val moduleList: TransactionHistoryModuleList) : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<DeveloperMenuBinder>(TransactionHistoryModuleList.viewBinderKey) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            TransactionHistoryViewBinder(inflater, container, TransactionHistoryModuleList.createAdapter(moduleList,
                get(TransactionHistoryModuleList.navigationRouterKey) { parametersOf(inflater.context) }))
        }
        // The repository gets the Context that Koin was started with, not a screen's.
        module.viewModel { TransactionHistoryViewModel(TransactionHistoryRepository(androidContext())) }
    }
}
