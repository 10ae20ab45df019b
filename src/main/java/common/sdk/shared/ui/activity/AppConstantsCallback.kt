package common.sdk.shared.ui.activity

import android.util.Log
import com.meldelia.levelup.domain.usecase.AppConstantsResult
import com.meldelia.levelup.ui.activity.ModularRewardsActivity
import rx.functions.Action1

/**
 * Keeps the loaded app constants in the modular rewards screen, whose campaign ids they hold, and
 * has it load its tabs; a failed load is logged and leaves the screen without tabs.
 */
class AppConstantsCallback<T : AppConstantsResult>(private val activity: ModularRewardsActivity) : Action1<T> {
    override fun call(result: T) {
        when (result) {
            is AppConstantsResult.Success -> {
                // The constants must be set before the tabs load, since the tabs read their
                // campaign ids from them.
                activity.appConstants = result.constants
                activity.loadRewardsTabs()
            }
            is AppConstantsResult.Failure -> Log.w("AppConstantsCallback", "App constants not loaded", result.error)
        }
    }
}
