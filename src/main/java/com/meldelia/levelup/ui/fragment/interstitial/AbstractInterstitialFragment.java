/*
 * Base for interstitial screens that read one Interstitial and an order UUID from the fragment
 * arguments. putInterstitialArguments writes both values, onCreate refuses to start without them,
 * and getInterstitial reads the interstitial back for subclasses. Arguments must be put before the
 * fragment is created, because onCreate throws IllegalArgumentException when either value is
 * missing.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.Interstitial;

import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Locale;

/**
 * Interstitial base fragment.
 */
public abstract class AbstractInterstitialFragment extends Fragment {
    /**
     * The {@link Interstitial} to be presented.
     */
    @NonNull
    public static final String ARG_INTERSTITIAL = FragmentKeyUtils.getArgumentKey(
            AbstractInterstitialFragment.class, "interstitial");

    /**
     * The order UUID associated with the interstitial.
     */
    @NonNull
    public static final String ARG_ORDER_UUID = FragmentKeyUtils.getArgumentKey(
            AbstractInterstitialFragment.class, "mOrderUuid");

    /**
     * The current order uuid.
     */
    public String mOrderUuid;

    /**
     * Gets the interstitial that is being presented by the fragment.
     *
     * @return the {@link Interstitial} being presented
     * @see #getArguments
     */
    @NonNull
    public final Interstitial getInterstitial() {
        // This relies on onCreate having checked the key; before that, or with no arguments set,
        // getArguments() can be null and the call throws.
        return (Interstitial) getArguments().get(ARG_INTERSTITIAL);
    }

    @CallSuper
    public void putInterstitialArguments(@NonNull final Bundle arguments,
            @NonNull final Interstitial interstitial,
            @NonNull final String orderUuid) {
        // The bundle is registered before it is filled. Fragment keeps the same Bundle object, so
        // the two entries put afterwards still show up in getArguments.
        super.setArguments(arguments);
        arguments.putParcelable(ARG_INTERSTITIAL, interstitial);
        arguments.putString(ARG_ORDER_UUID, orderUuid);
    }

    // CHECKSTYLE:OFF
    @Override
    @CallSuper
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // CHECKSTYLE:ON
        super.onCreate(savedInstanceState);

        // The interstitial key is checked before the UUID, so a bundle missing both reports the
        // interstitial first.
        if (null == getArguments() || !getArguments().containsKey(ARG_INTERSTITIAL)) {
            throw new IllegalArgumentException("interstitial is required");
        }

        String orderUuid = null;
        if (null != getArguments()) {
            orderUuid = getArguments().getString(ARG_ORDER_UUID);
        }
        // A null UUID, whether absent or stored as null, is rejected; mOrderUuid is only assigned
        // a non-null value, and subclasses such as the feedback screen build request paths from
        // it.
        if (null != orderUuid) {
            mOrderUuid = orderUuid;
        } else {
            throw new IllegalArgumentException(String.format(Locale.US, "Arg %s is required",
                    ARG_ORDER_UUID));
        }
    }
}
