package app.lib.sdk.ui.feature.subscriptions.adapter

import app.lib.sdk.ui.feature.subscriptions.view.ArgsBinderListener
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel

/**
 * What the items of the subscription lists need: the screen's router (to open a list's terms)
 * and the listener that their ticks go to.
 */
class SubscriptionArgs(@JvmField val router: DeveloperMenuViewModel<Any>) {

    /** Where the items' ticks and link taps go; set once the screen's views are bound. */
    @JvmField
    var binderListener: ArgsBinderListener? = null
}
