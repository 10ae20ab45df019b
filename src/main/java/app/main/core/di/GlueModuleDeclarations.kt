package app.main.core.di

import android.content.Context
import app.client.sdk.data.repository.AccountStore
import app.client.sdk.data.repository.OrderAheadOrders
import app.client.sdk.data.repository.OrderAheadRepository
import app.client.sdk.data.repository.RecentOrderRepository
import app.client.sdk.repository.orderahead.state.store.OrderAheadStateStore
import app.client.sdk.session.OrderAheadQualifier
import app.client.sdk.state.store.LoginStore
import app.client.sdk.ui.Bools
import app.client.sdk.ui.feature.OrderAheadFlags
import app.client.sdk.ui.security.LockStorage
import app.sdk.base.storage.AccessTokenStore
import base.app.core.api.request.factory.RequestFactory
import com.app.sdk.data.repository.UserService
import com.meldelia.levelup.di.GlueModuleList
import e.a.a.m.a.SignUpService
import lib.app.core.domain.usecase.CartRecreateOrderUseCase
import lib.app.core.domain.usecase.RecreateOrderUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/*
 * The ten declarations of the glue module list ({@link GlueModuleList}), which the application
 * loads at its start: what joins the SDK's screens to the session, the platform API and the
 * order-ahead state.
 */

/** The signed-in user's account and the login state. */
object GlueFirstModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { AccountStore(androidContext()) }
        module.single { LoginStore(androidContext()) }
    }
}

/** The user services of the platform API: the session's, a request's, and sign up. */
class GlueSecondModuleDeclaration(private val moduleList: GlueModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A factory: each request makes a new service, and the caller must pass the context, then
        // the request factory, in that order.
        module.factory { (context: Context, userRequest: RequestFactory) ->
            base.app.core.service.user.UserService(context, userRequest)
        }
        // This is the imported UserService, a different type from the one above; one instance is
        // held for the app.
        module.single { UserService(androidContext()) }
        module.single { SignUpService(get()) }
    }
}

/** The user's order-ahead orders: the list, the order in progress and the recent one. */
class GlueThirdModuleDeclaration(private val moduleList: GlueModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { OrderAheadOrders(androidContext()) }
        module.single { OrderAheadRepository(get()) }
        module.single { RecentOrderRepository(get()) }
    }
}

/** Putting an earlier order back in the cart. */
object GlueFourthModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Bound to the RecreateOrderUseCase type, so callers ask for the interface and get the
        // cart one.
        module.single<RecreateOrderUseCase> { CartRecreateOrderUseCase(androidContext()) }
    }
}

/** The order-ahead session: whether ordering is on, the session's id and its state store. */
class GlueFifthModuleDeclaration(private val moduleList: GlueModuleList) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single {
            // The flag is read from the boolean resource once, on first request, and kept for the
            // app's lifetime.
            OrderAheadFlags(androidContext().resources.getBoolean(Bools.levelup_is_order_ahead_enabled))
        }
        // A factory, so each request reads the current stored token; with no token the user id is
        // 0.
        module.factory { OrderAheadQualifier(get<AccessTokenStore>().get()?.userId ?: 0L) }
        // The caller passes the scope id, and each request asks the store for that scope.
        module.factory { (scopeId: Long) -> OrderAheadStateStore.forScope(scopeId) }
    }
}

/** The PIN lock's state. */
object GlueSixthModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // One lock state for the app, built with the context and one type resolved from the loaded
        // modules.
        module.single { LockStorage(androidContext(), get()) }
    }
}

/** The gift card order screen's phone verification check and payment setting. */
object GlueSeventhModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { levelup.android.sdk.domain.usecase.GiftCardOrderModel(androidContext()) }
        module.single { levelup.android.sdk.ui.config.PaymentConfig(androidContext()) }
    }
}

/** The receipt's feature switches. */
object GlueEighthModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { com.app.base.config.FeatureConfig(androidContext()) }
    }
}

/** The log-out screen's state and the older code screens' model. */
object GlueNinthModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Declared with viewModel, so the state is kept per owning screen across configuration
        // changes.
        module.viewModel { sdk.shared.app.ui.screen.logout.state.LogOutViewModel() }
        // A factory, so each request gets its own model rather than a shared one.
        module.factory { com.app.main.viewmodel.code.CodeViewModel(androidContext(), get()) }
    }
}

/** The menu item screen's menu and cart. */
object GlueTenthModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { app.shared.core.di.modules.AppDependencies(androidContext()) }
    }
}
