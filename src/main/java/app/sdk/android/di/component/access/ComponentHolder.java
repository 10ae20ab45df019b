package app.sdk.android.di.component.access;

/**
 * Holds the app's component, which hands out the observers that the SDK's screens tell of what
 * the user did.
 */
public final class ComponentHolder {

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

    /** The store of the user's rewards that the reward screens read. */
    public com.client.core.data.RewardQueries rewardCache() {
        return com.client.core.data.local.provider.DatabaseProvider.get().rewardQueries();
    }

    /** {@link #rewardCache()}: the store of the user's rewards, which the rewards lists watch. */
    public com.client.core.data.RewardQueries rewardStore() {
        return rewardCache();
    }
}
