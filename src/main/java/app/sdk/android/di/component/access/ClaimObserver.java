package app.sdk.android.di.component.access;

import shared.client.sdk.data.cache.components.DataComponents;

/**
 * Told when the platform API accepted a claim: the credit it paid is not in the loyalty the app
 * holds, so that loyalty is forgotten and the next screen that shows it asks the API anew.
 */
public final class ClaimObserver {

    /**
     * Package-private, so within this package only ComponentHolder makes it, and it keeps one
     * instance.
     */
    ClaimObserver() {
    }

    public void onClaimSubmitted() {
        DataComponents.getInstance().getLoyaltyHolder().set(null);
    }
}
