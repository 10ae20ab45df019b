/*
 * Shows the refer-a-friend offer text and a share button. onCreate starts a CampaignLoader for the
 * campaign ID taken from an integer resource; onViewCreated hides button2 and button3 when the
 * layout has them, wires button1 to ShareButtonClickListener and hides the content. A non-null
 * load stores the campaign, renders its offer HTML into text1 and shows the content. Sharing uses
 * the stored campaign's URLs and messages when one has loaded, otherwise
 * FragmentKeyUtils.shareApp.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.campaign.Campaign;

import app.core.sdk.ui.loader.CampaignLoader;
import client.sdk.ui.base.Integers;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import com.meldelia.levelup.ui.util.LoaderIdProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Shows the user the refer a friend offer and lets them share it.
 */
public final class ReferAFriendFragment extends AbstractContentFragment {

    public static final int campaignLoaderId = LoaderIdProvider.nextId();

    /**
     * Set only by non-null loads, so a later null result keeps the previous campaign.
     */
    @Nullable
    public Campaign campaign;

    /**
     * When no campaign has loaded, tapping share falls back to FragmentKeyUtils.shareApp instead
     * of sharing campaign URLs.
     */
    public final class ShareButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(@Nullable final View ignored) {
            // Campaign fields are passed in this order: Facebook URL, Twitter message and URL,
            // email subject, email body and email URL.
            if (campaign != null) {
                FragmentKeyUtils.shareCampaign(requireContext(),
                        campaign.getShareUrlFacebook(),
                        campaign.getMessageForTwitter(),
                        campaign.getShareUrlTwitter(),
                        campaign.getMessageForEmailSubject(),
                        campaign.getMessageForEmailBody(),
                        campaign.getShareUrlEmail()
                        );
            } else {
                String logMessage = getString(Strings.levelup_share_no_cohort_log_message);
                FragmentKeyUtils.shareApp(requireContext());
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started before the view exists; results arrive after onViewCreated has hidden the
        // content.
        LoaderManager.getInstance(this).initLoader(
                campaignLoaderId, null, new ReferAFriendCampaignCallbacks());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_refer_a_friend, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View buttonToHide;

        // findViewById rather than requireViewById, since the layout may lack these buttons; a
        // missing one is skipped.
        buttonToHide = view.findViewById(android.R.id.button2);
        if (buttonToHide != null) {
            buttonToHide.setVisibility(View.GONE);
        }

        buttonToHide = view.findViewById(android.R.id.button3);
        if (buttonToHide != null) {
            buttonToHide.setVisibility(View.GONE);
        }

        View.OnClickListener shareClickListener = new ShareButtonClickListener();

        Button shareButton = (Button) FragmentKeyUtils.requireViewById(view, android.R.id.button1);

        // The share button's text is always replaced by this string resource.
        shareButton.setText(getString(Strings.levelup_share_button_text));
        shareButton.setOnClickListener(shareClickListener);

        // Content stays hidden until a non-null campaign loads; a null result leaves it hidden.
        setContentShown(false);
    }

    public final class ReferAFriendCampaignCallbacks
            implements LoaderManager.LoaderCallbacks<Campaign> {
        @Override
        public void onLoadFinished(@NonNull final Loader<Campaign> loader,
                @Nullable final Campaign data) {
            if (requireActivity().isFinishing()) {
                return;
            }

            // Null data changes neither the stored campaign nor what is shown.
            if (data != null) {
                campaign = data;

                TextView campaignDescriptionText;
                // Without a view the offer text is skipped, but the content is still marked as
                // shown.
                if (getView() != null) {
                    campaignDescriptionText = getView().findViewById(android.R.id.text1);
                    // Newlines become <br/> before HTML parsing, since HTML treats a raw newline
                    // as whitespace; "Give\nGet" becomes "Give<br/>Get" and keeps its line break.
                    campaignDescriptionText.setText(FragmentKeyUtils.fromHtml(
                        campaign.getOfferHtml().replace("\n", "<br/>")));
                }

                setContentShown(true);
            }
        }

        @Override
        public void onLoaderReset(@NonNull final Loader<Campaign> loader) {
            // do nothing
        }

        @NonNull
        @Override
        public Loader<Campaign> onCreateLoader(final int id, @Nullable final Bundle args) {
            // Uses the same campaign ID resource as ReferAFriendCodeFragment.
            return new CampaignLoader(
                    requireContext(), getResources().getInteger(Integers.levelup_refer_a_friend_campaign_id));
        }
    }
}
