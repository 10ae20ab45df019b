/*
 * Opens the gift card order screen from a fragment. It starts the intent that FragmentKeyUtils
 * builds from the gift card order activity string.
 */
package lib.client.sdk.ui.location;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The location details' gift card button: a tap opens the gift card order screen.
 */
public final class GiftCardClickListener implements View.OnClickListener {

    @NonNull
    private final Fragment fragment;

    public GiftCardClickListener(@NonNull final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // requireContext throws if the fragment is not attached when the tap arrives.
        fragment.startActivity(FragmentKeyUtils.getActivityIntent(fragment.requireContext(),
                Strings.levelup_activity_gift_card_order));
    }
}
