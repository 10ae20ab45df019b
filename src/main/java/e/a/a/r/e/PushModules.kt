package e.a.a.r.e

import e.a.a.i.b.NotificationService
import e.a.a.r.f.TokenRegistrar
import e.a.a.r.g.Router
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/** The platform API's notification service, which registers devices for push messages. */
object PushNotificationModule {
    /**
     * JvmField makes module a static field, so Java reads it with no getter.
     */
    @JvmField
    val module: (Module) -> Unit = { module ->
        module.single { NotificationService(androidContext()) }
    }
}

/** The push token's source and the router that schedules its registration. */
object PushRegistrationModule {
    /**
     * single, so one TokenRegistrar and one Router live per container, and Router gets Koin's
     * Android context.
     */
    @JvmField
    val module: (Module) -> Unit = { module ->
        module.single { TokenRegistrar() }
        module.single { Router(androidContext()) }
    }
}
