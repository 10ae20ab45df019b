package common.brand.app.di

import com.selnonex.burgerville.di.WLMenuModuleList
import org.koin.core.module.Module

/** The app's own declarations for the menu; they join with the menu screens. */
public class MenuDefinitions(private val moduleList: WLMenuModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) = Unit
}
