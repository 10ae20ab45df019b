package app.lib.sdk.ui.feature.subscriptions.viewmodel

import com.meldelia.levelup.core.model.Subscription

/**
 * What the subscription lists are told to do.
 */
sealed class SubscriptionEvents {

    /** Load the lists and the user's choices. */
    object Load : SubscriptionEvents()

    /** Save the user's choices. */
    object Save : SubscriptionEvents()

    /** Save the user's choices, then close the lists' screen. */
    object Close : SubscriptionEvents()

    /** The user ticked or cleared the box of one list. */
    data class Toggle(val subscription: Subscription, val checked: Boolean) : SubscriptionEvents()
}
