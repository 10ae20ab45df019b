package app.lib.sdk.ui.feature.subscriptions.view

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionViewModel
import app.lib.sdk.ui.snackbar.SnackbarBinder
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel

/**
 * Carries out where the subscription lists send the user: saved lists go to the screen's shared
 * view model (which goes on or closes), terms open in the browser.
 */
class SubscriptionNavigationRouter(
    private val fragment: Fragment,
    private val snackbarBinderProvider: (ViewBinding) -> SnackbarBinder<*>,
    private val activityViewModel: SubscriptionViewModel
) : DeveloperMenuViewModel<Any> {

    /**
     * Navigation objects other than Saved and Terms are ignored.
     */
    override fun navigate(navigation: Any) {
        when (navigation) {
            is SubscriptionNavigation.Saved ->
                if (navigation.close) {
                    // Closing sets only closeEvents; state is not updated with the saved lists.
                    activityViewModel.closeEvents.value = Unit
                } else {
                    // A save without close hands the saved lists to the activity's shared view
                    // model.
                    activityViewModel.state.value = navigation.subscriptions
                }
            is SubscriptionNavigation.Terms ->
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(navigation.url)))
        }
    }
}
