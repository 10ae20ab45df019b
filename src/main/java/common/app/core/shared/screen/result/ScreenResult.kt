package common.app.core.shared.screen.result

import androidx.lifecycle.ViewModel
import app.lib.sdk.ui.feature.subscriptions.viewmodel.EventLiveData

/** What a screen hands back to the screens of its activity. */
class ScreenResult(@JvmField val content: Any?)

/** The activity's screens' results, for the screens of the same activity to observe. */
class ScreenResultViewModel : ViewModel() {
    /**
     * JvmField, so Java screens read the field directly, without a getter.
     */
    @JvmField
    val results = EventLiveData<ScreenResult>()
}
