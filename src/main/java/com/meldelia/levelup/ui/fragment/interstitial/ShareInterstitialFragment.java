/*
 * Interstitial that offers a single Share button under the captioned image. onViewCreated caches
 * the interstitial's ShareAction, hides the neutral and negative buttons, and wires button1 to a
 * ShareClickListener. A click shares the campaign with the action's per-channel URLs and messages,
 * or shares the app in general when there is no action.
 */
package com.meldelia.levelup.ui.fragment.interstitial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import com.meldelia.levelup.core.model.Interstitial;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Interstitial with a share button.
 */
public final class ShareInterstitialFragment extends
        AbstractImageCaptionedInterstitialFragment {

    /**
     * The {@link Interstitial.ShareAction} to apply to the user's "Share" clicks.
     */
    @Nullable
    public Interstitial.ShareAction mShareAction;

    @Override
    public void bindOverlay(@NonNull final WebImageViewWithOverlay imageView,
            @NonNull final Interstitial interstitial) {

        final Context titleContext = requireContext();
        final int[] titleIds = new int[] {
                Strings.levelup_title_share_interstitial,
                Strings.levelup_title_generic_interstitial };
        final String name  = FragmentKeyUtils.resolveCalloutText(
                titleContext, titleIds, interstitial.getTitle());

        final Context calloutContext = requireContext();
        final int[] textIds = new int[] {
                Strings.levelup_callout_share_interstitial,
                Strings.levelup_callout_generic_interstitial };
        final String calloutText = FragmentKeyUtils.resolveCalloutText(
                calloutContext, textIds, interstitial.getCalloutText());

        // The title goes to the image overlay and the callout becomes the activity title; both are
        // resolved from share-specific and generic string ids plus the interstitial's own value.
        imageView.setOverlayTitle(name);
        final FragmentActivity activity = requireActivity();
        activity.setTitle(calloutText);
    }

    @Override
    public int getContentLayoutId() {
        return Layout.levelup_fragment_share_interstitial;
    }

    @Override
    public void onViewCreated(@NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Interstitial interstitial = getInterstitial();
        // The cast accepts null, so an interstitial without an action leaves mShareAction null and
        // the click falls back to sharing the app.
        mShareAction = (Interstitial.ShareAction) interstitial.getAction();

        // The secondary buttons are optional in the layout, so each is hidden only if present;
        // button1, by contrast, is required.
        final View neutral = view.findViewById(android.R.id.button2);
        if (null != neutral) {
            neutral.setVisibility(View.GONE);
        }

        final View negative = view.findViewById(android.R.id.button3);
        if (null != negative) {
            negative.setVisibility(View.GONE);
        }

        final ShareClickListener clickListener = new ShareClickListener();
        final Button button1 = FragmentKeyUtils.requireViewById(view, android.R.id.button1);
        button1.setText(getString(Strings.levelup_share_button_text));
        button1.setOnClickListener(clickListener);
    }

    /**
     * Handler for the share button clicks.
     */
    public final class ShareClickListener implements View.OnClickListener {

        public ShareClickListener() {
            super();
        }

        @Override
        public void onClick(@NonNull final View v) {
            // mShareAction is set in onViewCreated, so clicks see the action of the interstitial
            // bound to the current view.
            if (null != mShareAction) {
                FragmentKeyUtils.shareCampaign(requireContext(),
                        mShareAction.getShareUrlFacebook(),
                        mShareAction.getMessageForTwitter(),
                        mShareAction.getShareUrlTwitter(),
                        mShareAction.getMessageForEmailSubject(),
                        mShareAction.getMessageForEmailBody(),
                        mShareAction.getShareUrlEmail());
            } else {
                final String logMessage = ShareInterstitialFragment.this
                        .getString(Strings.levelup_share_no_cohort_log_message);
                // With no share action there are no campaign URLs or messages, so the generic app
                // share is used instead.
                FragmentKeyUtils.shareApp(requireContext());
            }
        }
    }
}
