package com.meldelia.levelup.ui.activity

import android.os.Bundle
import app.common.sdk.core.routing.Router
import app.common.sdk.ui.launch.LaunchConfig
import app.common.sdk.ui.screen.Screen
import app.common.sdk.ui.screen.ScreenSets
import androidx.fragment.app.FragmentActivity
import client.util.common.base.helpers.FragmentKeyUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

/**
 * Handles determining the launch screen.
 *
 * This shows no UI. All it does is jump to the [Screen]s that
 * need to be displayed. Once it determines this, it will then finish().
 */
public class LauncherActivity : FragmentActivity() {


    /**
     * Helper [LaunchConfig] to determine the screen to launch.
     *
     * The [LazyThreadSafetyMode.NONE] thread-safety mode is used.
     *
     * @see onCreate
     */
    private val launchConfig: LaunchConfig by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(LaunchConfig::class, null) { parametersOf(this) }
    }

    /** The application's [Router]. */
    private val router: Router by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(Router::class, null, null)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val config = launchConfig
        // A stored login state wins; without one the configured default decides.
        val screens: Collection<Screen> =
            if (config.context.getSharedPreferences("com.meldelia.levelup.core.app_storage_preferences", 0)
                    .contains("com.meldelia.levelup.ui.storage.preference.boolean_session_logged_in")
            ) {
                // The stored flag is read only after contains() confirms it exists, so the true
                // fallback never decides the outcome here.
                if (FragmentKeyUtils.getBooleanPreference(config.context, "com.meldelia.levelup.ui.storage.preference.boolean_session_logged_in", true)) {
                    setOf(ScreenSets.MAIN)
                } else {
                    config.loggedOutScreens()
                }
            } else {
                // With no stored login state, as on a first launch, the startLoggedOut setting
                // picks between the logged-out screens and MAIN.
                if (config.settings.startLoggedOut.value) config.loggedOutScreens() else setOf(ScreenSets.MAIN)
            }

        // Navigation is requested before finish() so the chosen screens replace this activity
        // rather than leaving an empty task.
        config.navigator.navigateTo(*screens.toTypedArray())

        finish()

        // No animation for this transition.
        overridePendingTransition(0, 0)
        // The router is told launch is done only after navigation and finish() have been issued.
        router.onLaunchFinished()

    }
}
