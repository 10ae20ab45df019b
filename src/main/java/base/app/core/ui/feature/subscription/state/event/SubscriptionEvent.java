package base.app.core.ui.feature.subscription.state.event;

/**
 * What a screen that shows the subscription lists tells them.
 */
public enum SubscriptionEvent {
    /** The screen's done button was clicked: the chosen subscriptions are to be saved. */
    CLICKED
}
