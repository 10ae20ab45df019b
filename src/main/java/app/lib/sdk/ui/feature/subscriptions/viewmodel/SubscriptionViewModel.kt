package app.lib.sdk.ui.feature.subscriptions.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.client.sdk.ui.Bools
import base.app.core.ui.feature.subscription.state.event.SubscriptionEvent
import com.meldelia.levelup.core.model.Subscription

/**
 * What a screen holding the subscription lists shares with them, kept by the screen's activity:
 * the screen's requests to save ([events]), that the lists have been saved ([state]) and that
 * the lists' own screen may close ([closeEvents]).
 */
class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {

    /** The screen's requests to the lists: save ([SubscriptionEvents.Save]) or save and close. */
    @JvmField
    val events = EventLiveData<SubscriptionEvents>()

    /** The lists have been saved and their screen may close. */
    @JvmField
    val closeEvents = MutableLiveData<Unit>()

    /** The subscriptions as last saved; set each time the lists are saved. */
    @JvmField
    val state = MutableLiveData<List<Subscription>>()

    /** Whether the app offers subscription lists at all. */
    @JvmField
    var subscriptionsEnabled: Boolean =
        application.resources.getBoolean(Bools.levelup_enable_subscriptions)

    /**
     * Whether the lists are offered as a promotion, as during sign up, where they start out as
     * the app configures them.
     */
    @JvmField
    var promoEnabled: Boolean = false

    /** Passes on what the screen's user did. */
    fun triggerEvent(event: SubscriptionEvent) {
        // Only CLICKED is acted on; other values pass through with no effect.
        when (event) {
            SubscriptionEvent.CLICKED -> events.post(SubscriptionEvents.Save)
        }
    }
}

/**
 * A live value for one-off events, which may be posted from any thread.
 */
class EventLiveData<T> : MutableLiveData<T>() {

    /** Sends the event to the observers: at once on the main thread, later from others. */
    fun post(event: T) {
        // On the main thread the value is set at once, and observers get it before this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            value = event
        } else {
            // From other threads the value is posted to the main thread. Several posts before it
            // runs deliver only the last one.
            postValue(event)
        }
    }
}
