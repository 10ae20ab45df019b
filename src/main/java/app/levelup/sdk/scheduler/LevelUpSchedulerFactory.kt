package app.levelup.sdk.scheduler

import com.app.sdk.scheduler.DefaultSchedulerProvider
import com.app.sdk.scheduler.SchedulerProvider

/** Hands out the app's RxJava schedulers. */
object LevelUpSchedulerFactory {

    /**
     * Java callers need no INSTANCE. Every call returns the same provider.
     */
    @JvmStatic
    fun getSchedulers(): SchedulerProvider = DefaultSchedulerProvider.INSTANCE
}
