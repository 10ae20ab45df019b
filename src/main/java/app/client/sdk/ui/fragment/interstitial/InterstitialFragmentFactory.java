package app.client.sdk.ui.fragment.interstitial;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.fragment.interstitial.AbstractInterstitialFragment;
import com.meldelia.levelup.ui.fragment.interstitial.ClaimInterstitialFragment;
import com.meldelia.levelup.ui.fragment.interstitial.FeedbackInterstitialFragment;
import com.meldelia.levelup.ui.fragment.interstitial.NoActionInterstitialFragment;
import com.selnonex.burgerville.fragment.WLShareInterstitialFragment;
import com.selnonex.burgerville.fragment.WLUrlInterstitialFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the fragment that shows an interstitial, by the interstitial's type: claim, feedback,
 * share, URL (and in-app navigation) and no action (the app's own fragments for share and URL).
 */
public final class InterstitialFragmentFactory {

    /** The fragment class of each interstitial type. */
    private static final Map<String, Class<? extends AbstractInterstitialFragment>> FRAGMENTS =
            new HashMap<>();

    static {
        // Keys are the values of Interstitial.getType(). "url" and "navigation" share one
        // fragment.
        FRAGMENTS.put("claim", ClaimInterstitialFragment.class);
        FRAGMENTS.put("feedback", FeedbackInterstitialFragment.class);
        FRAGMENTS.put("share", WLShareInterstitialFragment.class);
        FRAGMENTS.put("url", WLUrlInterstitialFragment.class);
        FRAGMENTS.put("navigation", WLUrlInterstitialFragment.class);
        FRAGMENTS.put("no_action", NoActionInterstitialFragment.class);
    }

    private InterstitialFragmentFactory() {
    }

    /** @return true when a fragment shows interstitials of this one's type. */
    public static boolean canCreate(@NonNull final Interstitial interstitial) {
        // A type missing from the map gives false, and create would throw for it.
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
        // An unknown type throws instead of returning null.
        if (type == null) {
            throw new InstantiationException("No fragment shows interstitials of type "
                    + interstitial.getType());
        }
        final AbstractInterstitialFragment fragment;
        try {
            // Needs a public no-argument constructor. newInstance's own InstantiationException
            // passes through; IllegalAccessException becomes one, keeping only its message.
            fragment = type.newInstance();
        } catch (final IllegalAccessException e) {
            throw new InstantiationException(e.getMessage());
        }
        // The arguments go into a fresh Bundle on each call.
        fragment.putInterstitialArguments(new Bundle(), interstitial, orderUuid);
        return fragment;
    }

    /** {@link #create}, as the app's interstitial screen calls it. */
    @NonNull
    public static AbstractInterstitialFragment createFragment(
            @NonNull final FragmentActivity activity, @NonNull final Interstitial interstitial,
            @NonNull final String orderUuid) throws InstantiationException {
        // Behaves the same as create.
        return create(activity, interstitial, orderUuid);
    }
}
