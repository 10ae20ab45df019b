/*
 * Shows a share interstitial: bindInterstitial puts the resolved title into the image overlay and
 * sets the activity title, and onViewCreated reads the interstitial's action as a ShareAction,
 * hides the two secondary buttons and wires the main button to ShareClickListener. A click shares
 * the action's Facebook, Twitter and email content, or falls back to a default share when there is
 * no action.
 */
package com.selnonex.burgerville.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selnonex.burgerville.R;
import com.selnonex.burgerville.view.WLWebImageViewWithOverlay;
import com.meldelia.levelup.core.model.Interstitial;

import client.util.common.base.helpers.FragmentKeyUtils;

public final class WLShareInterstitialFragment extends WLAbstractImageCaptionedInterstitialFragment {
    /**
     * Set in onViewCreated and read on each click; null sends clicks to the default share.
     */
    public Interstitial.ShareAction shareAction;

    @Override
    public void bindInterstitial(final WLWebImageViewWithOverlay imageView,
                                 final Interstitial interstitial) {
        // The title is resolved from the interstitial's own title together with the share-specific
        // and generic title resources, then shown through setOverlayText3.
        final String title = FragmentKeyUtils.defaultIfEmpty(requireContext(), new int[]{R.string.levelup_title_share_interstitial, R.string.levelup_title_generic_interstitial}, interstitial.getTitle());

        FragmentKeyUtils.defaultIfEmpty(requireContext(), new int[]{R.string.levelup_callout_share_interstitial, R.string.levelup_callout_generic_interstitial}, interstitial.getCalloutText());

        imageView.setOverlayText3(title);

        // The activity title is a fixed resource, independent of the interstitial's content.
        requireActivity().setTitle(getString(R.string.levelup_title_interstitial));
    }

    @Override
    public void onInterstitialShown() {
        // No-op
    }

    @Override
    public int getLayoutId() {
        return R.layout.levelup_fragment_share_interstitial;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires a ShareAction or null; an action of another type throws
        // ClassCastException here.
        shareAction = (Interstitial.ShareAction) getCurrentInterstitial().getAction();

        final View secondary1Button = view.findViewById(android.R.id.button2);
        if (secondary1Button != null) {
            // The secondary buttons take no layout space, so only the share button remains.
            secondary1Button.setVisibility(View.GONE);
        }

        final View secondary2Button = view.findViewById(android.R.id.button3);
        if (secondary2Button != null) {
            secondary2Button.setVisibility(View.GONE);
        }

        final WLShareInterstitialFragment.ShareClickListener shareClickListener = new WLShareInterstitialFragment.ShareClickListener();
        // button1 must exist in the layout, hence getRequiredView, while the two secondary buttons
        // are optional and only hidden when found.
        final Button button = (Button) FragmentKeyUtils.getRequiredView(view, android.R.id.button1);
        button.setText(getString(R.string.levelup_share_button_text));
        button.setOnClickListener(shareClickListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final class ShareClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (WLShareInterstitialFragment.this.shareAction != null) {
                // Arguments go in a fixed order: Facebook URL, Twitter message, Twitter URL, email
                // subject, email body, email URL.
                FragmentKeyUtils.shareLinks(WLShareInterstitialFragment.this.requireContext(),
                        WLShareInterstitialFragment.this.shareAction.getShareUrlFacebook(),
                        WLShareInterstitialFragment.this.shareAction != null ? WLShareInterstitialFragment.this.shareAction.getMessageForTwitter() : null,
                         WLShareInterstitialFragment.this.shareAction != null ? WLShareInterstitialFragment.this.shareAction.getShareUrlTwitter(): null,
                        WLShareInterstitialFragment.this.shareAction != null ?WLShareInterstitialFragment.this.shareAction.getMessageForEmailSubject() : null,
                         WLShareInterstitialFragment.this.shareAction != null ? WLShareInterstitialFragment.this.shareAction.getMessageForEmailBody() : null,
                        WLShareInterstitialFragment.this.shareAction != null ? WLShareInterstitialFragment.this.shareAction.getShareUrlEmail() : null
                        );
            } else {
                WLShareInterstitialFragment.this.getString(R.string.levelup_share_no_cohort_log_message);
                // Without a share action, a default share is started from the context alone.
                FragmentKeyUtils.shareDefault(WLShareInterstitialFragment.this.requireContext());
            }
        }
    }
}
