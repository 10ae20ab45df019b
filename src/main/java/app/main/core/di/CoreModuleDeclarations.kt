package app.main.core.di

import app.client.sdk.storage.PreferenceStore
import app.client.sdk.util.SchedulerProvider
import app.common.sdk.ui.launch.LaunchSettings
import app.mobile.sdk.ui.launch.HomeSettings
import app.mobile.sdk.ui.payment.PaymentInfoState
import app.sdk.base.storage.AccessTokenStore
import app.sdk.base.storage.inject.locator.ServiceLocator
import com.meldelia.levelup.di.CoreModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/*
 * The three declarations of the core module list ({@link CoreModuleList}), which the application
 * loads at its start.
 */

/** The app's settings: what is stored on the device, else what the app ships with. */
class CoreFirstModuleDeclaration(private val moduleList: CoreModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registered under the list's key, so readers fetch the storage by that key; one instance
        // serves the whole app.
        module.single(CoreModuleList.configurationStorageKey) {
            CoreModuleList.createConfigurationStorage(moduleList, androidContext())
        }
    }
}

/** The places client, made once Places is initialized with the app's key. */
class CoreSecondModuleDeclaration(private val moduleList: CoreModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A single, made on its first request rather than when the module loads.
        module.single { CoreModuleList.createPlacesClient(moduleList, androidContext()) }
    }
}

/** The SDK's core: launch and home settings, stored preferences and token, schedulers. */
object CoreThirdModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each get() resolves by type from the loaded modules, so every type these take must be
        // declared in a loaded module.
        module.single { LaunchSettings(get()) }
        module.single { HomeSettings(get()) }
        module.single { PaymentInfoState(get()) }
        module.single { PreferenceStore(get()) }
        module.single { AccessTokenStore(get()) }
        module.single { ServiceLocator(get(), get()) }
        // Built with no arguments and held once for the app.
        module.single { SchedulerProvider() }
    }
}
