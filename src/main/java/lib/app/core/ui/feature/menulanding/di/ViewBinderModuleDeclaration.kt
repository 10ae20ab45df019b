package lib.app.core.ui.feature.menulanding.di

import org.koin.core.module.Module

/** Menu landing declarations; they join with the menu landing screen. */
public object ViewBinderModuleDeclaration : (Module) -> Unit {
    /**
     * Declares nothing, so loading it adds no definitions.
     */
    override fun invoke(module: Module) = Unit
}
