package app.lib.sdk.ui.feature.subscriptions.di

import app.lib.sdk.ui.feature.subscriptions.adapter.SubscriptionArgs

/**
 * What the subscription list's items are made with.
 */
class SubscriptionDependencies(@JvmField val args: SubscriptionArgs)
