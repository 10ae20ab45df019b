package app.core.shared.ui.screen.deeplink.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.core.shared.ui.screen.deeplink.model.DeepLinkResult
import app.lib.sdk.ui.feature.subscriptions.viewmodel.EventLiveData
import app.main.core.ui.screen.deeplink.DeepLinkReducer

/** The deep link screen's state: where its link leads, worked out once. */
class DeepLinkViewModel(link: Uri?, reducer: DeepLinkReducer) : ViewModel() {

    /**
     * Reduced once, when the view model is built; a rotation keeps the view model, so the link is
     * not reduced again.
     */
    @JvmField
    val result = EventLiveData<DeepLinkResult>().apply { value = reducer.reduce(link) }
}
