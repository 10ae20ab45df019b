package levelup.mobile.sdk.navigation.destination;

/** What the user did that opened a screen, as analytics record it. */
public enum AnalyticsEvent {
    /** The user asked for a location from the menu. */
    OnMenuSelected
}
