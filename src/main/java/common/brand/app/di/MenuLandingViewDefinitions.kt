/*
 * Registers a factory that makes a new WLMenuLandingViewBinder on each lookup.
 */
package common.brand.app.di

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.ui.common.feature.menulanding.view.WLMenuLandingViewBinder
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.selnonex.burgerville.di.WLMenuLandingModuleList
import org.koin.core.module.Module

/** The menu landing's view binder. */
public object MenuLandingViewDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Typed as DeveloperMenuBinder under the viewBinder key. The inflater and the optional
        // container must be passed in this order.
        module.factory<DeveloperMenuBinder>(WLMenuLandingModuleList.viewBinder) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            WLMenuLandingViewBinder(inflater, container)
        }
    }
}
