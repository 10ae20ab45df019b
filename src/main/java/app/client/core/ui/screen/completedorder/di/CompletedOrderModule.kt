/*
 * Registers the completed order screen with Koin: a view model built from the screen's argument,
 * passed as a parameter, and an order repository resolved by type. It also registers a factory for
 * the screen's view binder under the module list's view binder key.
 */
package app.client.core.ui.screen.completedorder.di

import android.view.LayoutInflater
import android.view.ViewGroup
import app.client.core.ui.screen.completedorder.binding.CompletedOrderViewBinder
import app.client.core.ui.screen.completedorder.model.CompletedOrderArgument
import app.client.core.ui.screen.completedorder.viewmodel.CompletedOrderViewModel
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.completedorder.di.CompletedOrderModuleList
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * The completed order screen's declarations: its view model, given the screen's argument, and
 * its view binder.
 */
class CompletedOrderModule(private val moduleList: CompletedOrderModuleList) : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.viewModel { (argument: CompletedOrderArgument) ->
            CompletedOrderViewModel(argument, get())
        }
        // Builds a new binder for each request; the inflater and the nullable container come as
        // Koin parameters, in that order.
        module.factory<DeveloperMenuBinder>(CompletedOrderModuleList.viewBinderKey) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            CompletedOrderViewBinder(inflater, container)
        }
    }
}
