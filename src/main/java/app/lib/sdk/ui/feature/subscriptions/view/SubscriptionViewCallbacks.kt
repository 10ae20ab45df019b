package app.lib.sdk.ui.feature.subscriptions.view

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionEvents
import app.lib.sdk.ui.feature.subscriptions.viewmodel.SubscriptionScreenState
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.core.model.Subscription
import com.meldelia.levelup.ui.screen.subscriptions.view.SnackbarPresenterProvider
import com.meldelia.levelup.ui.screen.subscriptions.view.SubscriptionFragment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

/*
 * The small pieces that wire the subscription screen's binders, view models and router together.
 * Each one is made by the screen with the object that set it up; what it acts on is found from
 * the binder it serves.
 */

/** The fragment that shows the binder's views. */
private fun fragmentOf(binder: DeveloperMenuBinder): SubscriptionFragment =
    FragmentManager.findFragment(binder.root)

/** Hands the user's ticks and taps in the list's items to the binder. */
class ArgsBinderListener(private val binder: DeveloperMenuBinder) {

    // The binder must be a SubscriptionViewBinder; anything else throws ClassCastException.
    fun onToggle(subscription: Subscription, checked: Boolean) {
        (binder as SubscriptionViewBinder).send(SubscriptionEvents.Toggle(subscription, checked))
    }

    // Terms go straight to the router rather than through the binder's events, so the lists' state
    // never sees them.
    fun onTermsClicked(subscription: Subscription) {
        (binder as SubscriptionViewBinder).args.router
            .navigate(SubscriptionNavigation.Terms(subscription.termsUrl))
    }
}

/** Sends what the user did in the binder's views to the lists' state. */
class BinderCallback(private val owner: Any) : DeveloperMenuBinder.BinderListener {

    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        // Events that are not SubscriptionEvents are ignored. fragmentOf throws if the binder's
        // root is not inside a SubscriptionFragment.
        if (event is SubscriptionEvents) {
            SubscriptionFragment.viewStateOf(fragmentOf(source)).send(event)
        }
    }
}

/** Taking a message's action (retry) loads the lists again. */
class SnackbarCallback(private val owner: Any) : DeveloperMenuBinder.BinderListener {

    override fun onEvent(source: DeveloperMenuBinder, event: Any) {
        // Every event from the snackbar is taken as a retry, whatever it carries.
        SubscriptionFragment.viewStateOf(fragmentOf(source)).send(SubscriptionEvents.Load)
    }
}

/** Passes the screen's requests (save, save and close) to the binder's listener. */
class BinderObserver<T : SubscriptionEvents>(private val binder: DeveloperMenuBinder) : Observer<T> {

    override fun onChanged(event: T) {
        // Only the save requests are passed on; Load and Toggle arriving here are ignored.
        if (event == SubscriptionEvents.Save || event == SubscriptionEvents.Close) {
            // With no listener set, the request is dropped.
            binder.listener?.onEvent(binder, event)
        }
    }
}

/** Shows the lists' messages to the user. */
class EventObserver(private val owner: Any) : Observer<String> {

    override fun onChanged(message: String) {
        // Uses the Context from Koin, so the toast does not depend on the screen still being
        // there.
        Toast.makeText(KoinJavaComponent.get(Context::class.java), message, Toast.LENGTH_LONG).show()
    }
}

/** Shows the lists' state in the binder. */
class ViewStateObserver(private val binder: DeveloperMenuBinder) : Observer<SubscriptionScreenState> {

    /**
     * The binder must be a SubscriptionViewBinder, or this throws ClassCastException.
     */
    override fun onChanged(state: SubscriptionScreenState) {
        (binder as SubscriptionViewBinder).render(state)
    }
}

/** The parameters of the snackbar binder: the binder whose views it shows over. */
class SnackbarBinderParameters(private val binder: DeveloperMenuBinder) : () -> DefinitionParameters {

    /**
     * Builds fresh parameters on each call, always holding this binder.
     */
    override fun invoke(): DefinitionParameters = parametersOf(binder)
}

/** The parameters of the screen's router: those its provider was made with. */
class SnackbarPresenterParameters(private val provider: SnackbarPresenterProvider) :
    () -> DefinitionParameters {

    /**
     * Throws ClassCastException if the provider's parameters are not DefinitionParameters.
     */
    override fun invoke(): DefinitionParameters = provider.parameters.invoke() as DefinitionParameters
}
