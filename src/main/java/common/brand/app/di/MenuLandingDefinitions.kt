/*
 * Registers the menu landing view model in the Koin module it is given.
 */
package common.brand.app.di

import app.core.ui.common.feature.menulanding.data.MenuLandingRepository
import app.core.ui.common.feature.menulanding.viewmodel.MenuLandingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The menu landing's view model, reading the platform API. */
public object MenuLandingDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Needs no lookup parameters; each view model gets its own repository on Koin's Android
        // context.
        module.viewModel { MenuLandingViewModel(MenuLandingRepository(androidContext())) }
    }
}
