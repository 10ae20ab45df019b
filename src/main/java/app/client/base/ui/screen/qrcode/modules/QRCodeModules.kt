/*
 * Each object is a function that adds its definitions to a given Koin module: the view model and a
 * single TipSettings, a binder factory, and a router factory. The router is registered under the
 * qualifier that QRCodeViewBinder's empty-state button resolves it with.
 */
package app.client.base.ui.screen.qrcode.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.client.base.ui.screen.qrcode.tip.TipSettings
import app.client.base.ui.screen.qrcode.view.QRCodeNavigationRouter
import app.client.base.ui.screen.qrcode.viewmodel.QRCodeViewModel
import app.client.base.ui.viewbinder.qrcode.QRCodeViewBinder
import app.client.sdk.ui.Bools
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.screen.qrcode.di.QRCodeModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The QR code screen's view model and its tip settings. */
object QRCodeViewModelModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel { QRCodeViewModel(androidContext()) }
        module.single {
            // Read from resources once, when the single is first made; every later get returns
            // that same value.
            TipSettings(androidContext().resources.getBoolean(Bools.levelup_is_percent_tipping_enabled))
        }
    }
}

/** The QR code screen's view binder. */
object QRCodeViewBinderModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The inflater and container arrive as definition parameters from whoever asks for the
        // binder.
        module.factory<DeveloperMenuBinder>(QRCodeModuleList.viewBinderQualifier) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            QRCodeViewBinder(inflater, container)
        }
    }
}

/** What carries out the QR code screen's user actions. */
object QRCodeNavigationModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The fragment arrives through parametersOf, as QRCodeViewBinder passes it, and a new
        // router is made for each request.
        module.factory<DeveloperMenuBinder.BinderListener>(QRCodeModuleList.navigationRouterQualifier) {
                (fragment: Fragment) ->
            QRCodeNavigationRouter(fragment)
        }
    }
}
