package app.sdk.android.di.component.access;

/**
 * Holds the app's component, which hands out the observers that the SDK's screens tell of what
 * the user did.
 */
public final class ComponentHolder {

    /**
     * Made when the class loads; one holder, and so one claim observer, for the process.
     */
    private static final ComponentHolder INSTANCE = new ComponentHolder();

    private final ClaimObserver claimObserver = new ClaimObserver();

    private ComponentHolder() {
    }

    public static ComponentHolder get() {
        return INSTANCE;
    }

    /** Told of each claim the platform API accepted. */
    public ClaimObserver getClaimObserver() {
        return claimObserver;
    }

    /** Where the user's payment source is read from: the payment token last read from the platform API. */
    public app.sdk.base.storage.PaymentTokenStore paymentSourceApi() {
        // Each call goes through ServiceLocator, which Koin must already hold; nothing is cached
        // here.
        return app.sdk.base.storage.inject.locator.ServiceLocator.getInstance().getPaymentTokenStore();
    }

    /** Where the app's configuration for the session is read from: the session's access token. */
    public app.sdk.base.storage.AccessTokenStore configDataSource() {
        return app.sdk.base.storage.inject.locator.ServiceLocator.getInstance().getAccessTokenStore();
    }

    /** Where the user's payment preference is kept. */
    public com.client.core.data.PaymentPreferenceQueries paymentPreferenceStorage() {
        // DatabaseProvider is asked again on each call.
        return com.client.core.data.local.provider.DatabaseProvider.get().paymentPreferenceQueries();
    }

    /** The store of the user's rewards that the reward screens read. */
    public com.client.core.data.RewardQueries rewardCache() {
        return com.client.core.data.local.provider.DatabaseProvider.get().rewardQueries();
    }

    /** {@link #rewardCache()}: the store of the user's rewards, which the rewards lists watch. */
    public com.client.core.data.RewardQueries rewardStore() {
        // Returns the same object as rewardCache(), so a change to either name's source changes
        // both.
        return rewardCache();
    }
}
