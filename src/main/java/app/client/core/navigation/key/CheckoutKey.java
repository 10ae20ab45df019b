package app.client.core.navigation.key;

import androidx.fragment.app.Fragment;

import com.meldelia.levelup.ui.screen.checkout.revieworder.view.ReviewOrderFragment;

import app.common.sdk.ui.screen.FragmentScreen;

/**
 * The checkout's first screen: the review of the cart ({@link ReviewOrderFragment}), which the
 * checkout activity shows in its container.
 */
public final class CheckoutKey implements FragmentScreen {

    /**
     * The key holds no state, so one shared instance serves every navigation to the checkout.
     */
    public static final CheckoutKey INSTANCE = new CheckoutKey();

    private CheckoutKey() {
    }

    @Override
    public Fragment fragment() {
        // Each call builds a new fragment; the key keeps none.
        return new ReviewOrderFragment();
    }
}
