package app.client.sdk.ui.fragment.interstitial;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.fragment.interstitial.AbstractInterstitialFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the fragment that shows an interstitial, by the interstitial's type. The interstitial
 * fragments (claim, feedback, share, URL, no action) are not in the build yet, so no type has a
 * fragment and the receipt offers no interstitial.
 */
public final class InterstitialFragmentFactory {

    /** The fragment class of each interstitial type. */
    private static final Map<String, Class<? extends AbstractInterstitialFragment>> FRAGMENTS =
            new HashMap<>();

    private InterstitialFragmentFactory() {
    }

    /** @return true when a fragment shows interstitials of this one's type. */
    public static boolean canCreate(@NonNull final Interstitial interstitial) {
        return FRAGMENTS.containsKey(interstitial.getType());
    }

    /**
     * @return a new fragment showing {@code interstitial} for the order.
     * @throws InstantiationException when no fragment shows its type, or it cannot be made.
     */
    @NonNull
    public static AbstractInterstitialFragment create(@NonNull final FragmentActivity activity,
            @NonNull final Interstitial interstitial, @NonNull final String orderUuid)
            throws InstantiationException {
        final Class<? extends AbstractInterstitialFragment> type =
                FRAGMENTS.get(interstitial.getType());
        if (type == null) {
            throw new InstantiationException("No fragment shows interstitials of type "
                    + interstitial.getType());
        }
        final AbstractInterstitialFragment fragment;
        try {
            fragment = type.newInstance();
        } catch (final IllegalAccessException e) {
            throw new InstantiationException(e.getMessage());
        }
        fragment.putInterstitialArguments(new Bundle(), interstitial, orderUuid);
        return fragment;
    }
}
