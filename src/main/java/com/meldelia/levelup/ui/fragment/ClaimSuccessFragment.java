/*
 * Shows the confirmation after a claim: the campaign image with the claim value as an overlay, the
 * campaign's confirmation text, and a single share button. The Claim arrives in the arguments and
 * onAttach insists on it. onCreate starts a CampaignLoader for the claim's campaign id.
 * onViewCreated sets the image URL and wires the button while the content is still hidden. The
 * loader callback stores the campaign, fills the text, trims the sharing section and reveals the
 * content. ShareClickListener reads the stored campaign, so it shares the campaign's links once
 * they are loaded and the app otherwise.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.Claim;
import com.meldelia.levelup.core.model.MonetaryValue;
import com.meldelia.levelup.core.model.campaign.Campaign;
import com.meldelia.levelup.ui.view.WebImageViewWithOverlay;

import client.util.common.base.helpers.FragmentKeyUtils;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import lib.client.sdk.core.net.AbstractRequest.ApiException;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;
import app.core.sdk.ui.loader.CampaignLoader;
import com.rewards.app.ui.loader.ImageLoaderFactory;
import com.meldelia.levelup.ui.util.LoaderIdProvider;

import com.android.volley.toolbox.ImageLoader;

import java.util.HashMap;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public final class ClaimSuccessFragment extends AbstractContentFragment {

    public static final int LOADER_ID = LoaderIdProvider.nextId();

    /**
     * Argument key for the Claim; onViewCreated and onCreateLoader both read the claim from it.
     */
    public static final String ARG_CLAIM = FragmentKeyUtils.getArgumentKey(ClaimSuccessFragment.class, "claim");

    /**
     * Created in onCreate and handed to the web image view to fetch the campaign image.
     */
    public ImageLoader imageLoader;
    /**
     * Stays null until the loader delivers a non-null campaign; ShareClickListener branches on it.
     */
    @Nullable
    public Campaign campaign;

    /**
     * Sets the bundle as the arguments and puts the claim into that same bundle under ARG_CLAIM.
     */
    public void setArguments(@NonNull Bundle bundle, @NonNull Claim claim) {
        super.setArguments(bundle);
        bundle.putParcelable(ARG_CLAIM, claim);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects a missing claim here, so later reads of the claim from the arguments can assume
        // it is present.
        if (getArguments() == null || !getArguments().containsKey(ARG_CLAIM)) {
            throw new IllegalArgumentException("claim is required");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        imageLoader = ImageLoaderFactory.create(requireContext());
        // initLoader reuses an existing loader with this id if there is one, rather than starting
        // a new load each time.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, new CampaignLoaderCallbacks());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(Layout.levelup_fragment_claim_success, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Hidden until CampaignLoaderCallbacks finishes, whether or not a campaign came back.
        setContentShown(false);
        Claim claim = getArguments().getParcelable(ARG_CLAIM);
        WebImageViewWithOverlay webImageViewWithOverlay = (WebImageViewWithOverlay) FragmentKeyUtils.requireViewById(view, Id.levelup_claim_success_image);
        try {
            requireContext().getApplicationContext();
            Context context = requireContext();
            long campaignId = claim.getCampaignId();
            // The density from getDensityScale is sent together with a fixed 320 by 212 size as
            // query parameters.
            String density = String.valueOf(FragmentKeyUtils.getDensityScale(context, 2.0F));
            HashMap<String, String> query = new HashMap<>();
            query.put("density", density);
            query.put("width", "320");
            query.put("height", "212");
            // Only the request's URL is used here, for a v14 GET of campaigns/<id>/image; for
            // campaign 42 the path is "campaigns/42/image" plus the density, width and height
            // query.
            String imageUrl = new ApiRequest(context, HttpMethod.GET, "v14",
                    FragmentKeyUtils.format("campaigns/%d/image", Long.valueOf(campaignId)), query, null)
                    .getUrl(requireContext()).toString();
            webImageViewWithOverlay.getWebImageView().setImageUrl(imageUrl, imageLoader);
        } catch (ApiException e) {
            // The campaign image is optional; leave the view without it.
        }
        MonetaryValue value = claim.getValue();
        // The overlay is set only when the claim carries a value, using the amount text from the
        // MonetaryValue.
        if (value != null) {
            webImageViewWithOverlay.setOverlayTitle(getString(StringRes.levelup_claim_success_overlay_text_format,
                    value.getFormattedCentStrippedAmountWithCurrencySymbol(requireContext())));
        }
        // Looked up with findViewById, so a layout may leave the Facebook and Twitter buttons out;
        // if present they are hidden.
        View facebookShare = view.findViewById(Id.levelup_claim_success_facebook_share);
        if (facebookShare != null) {
            facebookShare.setVisibility(View.GONE);
        }
        View twitterShare = view.findViewById(Id.levelup_claim_success_twitter_share);
        if (twitterShare != null) {
            twitterShare.setVisibility(View.GONE);
        }
        // The email button is the only share entry point; it gets a generic label and the listener
        // picks what to share.
        ShareClickListener shareClickListener = new ShareClickListener();
        Button button = (Button) FragmentKeyUtils.requireViewById(view, Id.levelup_claim_success_email_share);
        button.setText(getString(StringRes.levelup_share_button_text));
        button.setOnClickListener(shareClickListener);
    }

    public class CampaignLoaderCallbacks implements LoaderManager.LoaderCallbacks<Campaign> {

        public CampaignLoaderCallbacks() {
        }

        @Override
        public void onLoadFinished(Loader<Campaign> loader, @Nullable Campaign campaign) {
            // Results that arrive while the activity is finishing are dropped, and the content is
            // not revealed.
            if (requireActivity().isFinishing()) {
                return;
            }
            int id = loader.getId();
            // The content is shown with or without a campaign; without one, sharing falls back to
            // sharing the app.
            if (campaign != null) {
                // Stored so later share clicks use the campaign's own links and messages.
                ClaimSuccessFragment.this.campaign = campaign;
                ((TextView) FragmentKeyUtils.requireViewById(getView(), android.R.id.text1)).setText(FragmentKeyUtils.fromHtml(campaign.getConfirmationHtml()));
                ViewGroup viewGroup = (ViewGroup) FragmentKeyUtils.requireViewById(getView(), Id.levelup_claim_success_sharing_section);
                int emailShareId = Id.levelup_claim_success_email_share;
                // Hides every child of the sharing section except the email button. For example,
                // with children Facebook, Twitter and email, only email stays visible; null
                // children are skipped.
                int childCount = viewGroup.getChildCount();
                int index = 0;
                while (index < childCount) {
                    View view = viewGroup.getChildAt(index);
                    if (view != null && view.getId() != emailShareId) {
                        view.setVisibility(View.GONE);
                    }
                    ++index;
                }
            }
            // Runs with or without a campaign, so the screen never stays hidden after a load
            // unless the activity is finishing.
            setContentShown(true);
        }

        @Override
        public Loader<Campaign> onCreateLoader(int id, Bundle bundle) {
            // Reads the claim from the arguments again; this relies on the onAttach check.
            Claim claim = getArguments().getParcelable(ARG_CLAIM);
            return new CampaignLoader(requireContext(), claim.getCampaignId());
        }

        @Override
        public void onLoaderReset(Loader<Campaign> loader) {
        }
    }

    public class ShareClickListener implements View.OnClickListener {

        public ShareClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored unless the fragment is resumed.
            if (!isResumed()) {
                return;
            }
            if (campaign != null) {
                FragmentKeyUtils.shareCampaign(requireContext(), campaign.getShareUrlFacebook(), campaign.getMessageForTwitter(), campaign.getShareUrlTwitter(), campaign.getMessageForEmailSubject(), campaign.getMessageForEmailBody(),
                        campaign.getShareUrlEmail());
            } else {
                getString(StringRes.levelup_share_no_cohort_log_message);
                FragmentKeyUtils.shareApp(requireContext());
            }
        }
    }

}
