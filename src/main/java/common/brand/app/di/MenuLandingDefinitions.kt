package common.brand.app.di

import org.koin.core.module.Module

/** The app's own declarations for this screen; they join with the screen. */
public object MenuLandingDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}
