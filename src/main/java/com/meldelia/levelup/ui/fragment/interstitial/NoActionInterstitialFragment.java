/*
 * Interstitial with only the captioned image and description: bindOverlay resolves the title for
 * the overlay and the callout for the activity title from no-action and generic string ids, and
 * getContentLayoutId returns -1 so no extra content is inflated.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import client.sdk.ui.base.Strings;
import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A {@link Interstitial} without an action.
 */
public final class NoActionInterstitialFragment extends
        AbstractImageCaptionedInterstitialFragment {

    @Override
    public void bindOverlay(@NonNull final WebImageViewWithOverlay imageView,
            @NonNull final Interstitial interstitial) {

        final Context titleContext = requireContext();
        final int[] titleIds = new int[] {
                Strings.levelup_title_no_action_interstitial,
                Strings.levelup_title_generic_interstitial };
        final String name  = FragmentKeyUtils.resolveCalloutText(
                titleContext, titleIds, interstitial.getTitle());

        final Context calloutContext = requireContext();
        final int[] textIds = new int[] {
                Strings.levelup_callout_no_action_interstitial,
                Strings.levelup_callout_generic_interstitial };
        final String calloutText = FragmentKeyUtils.resolveCalloutText(
                calloutContext, textIds, interstitial.getCalloutText());

        final FragmentActivity activity = requireActivity();
        activity.setTitle(calloutText);
        imageView.setOverlayTitle(name);
    }

    /**
     * -1 makes the base class skip inflating anything into the content area.
     */
    @Override
    public int getContentLayoutId() {
        return -1;
    }
}
