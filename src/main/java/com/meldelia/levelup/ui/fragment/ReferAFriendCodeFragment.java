/*
 * Loads the refer-a-friend campaign whose ID comes from an integer resource and draws its email
 * share URL as a QR code with a short description. onCreate starts the loader; onLoadFinished
 * stores the URL in shareUrl and either fills qrCodeView (using qrCodeCache from
 * AbstractQrCodeFragment) and the text2 description, or hides both when the URL is empty. A null
 * campaign sets the content to not shown.
 */
package com.meldelia.levelup.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Shows the user an image of their refer a friend coupon, encoded in a QR code.
 */
public class ReferAFriendCodeFragment extends AbstractQrCodeFragment {

    /**
     * Shared by every instance; taken from LoaderIdProvider when the class is initialised.
     */
    public static final int campaignLoaderId = LoaderIdProvider.nextId();

    /**
     * Email share URL of the last non-null campaign; may be null or empty.
     */
    @Nullable
    public String shareUrl;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started in onCreate, before a view exists; results are delivered once the fragment is
        // started, after onViewCreated, so the callback can look up views through getView().
        LoaderManager.getInstance(this).initLoader(
                campaignLoaderId, null, new ReferAFriendCodeCampaignCallbacks());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(Layout.levelup_fragment_refer_a_friend_code, container, false);
    }

    public final class ReferAFriendCodeCampaignCallbacks
            implements LoaderManager.LoaderCallbacks<Campaign> {
        @Override
        public void onLoadFinished(@NonNull final Loader<Campaign> loader, @Nullable final Campaign data) {
            // A finishing activity skips all updates.
            if (requireActivity().isFinishing()) {
                return;
            }

            if (data != null) {

                // The email share URL is the one turned into a QR code.
                shareUrl = data.getShareUrlEmail();

                // Show the share URL as a QR code
                if (!TextUtils.isEmpty(shareUrl) && shareUrl != null) {
                    // The URL must be both non-null and non-empty; failing either check hides the
                    // code and its description instead.
                    qrCodeView.setCode(shareUrl, qrCodeCache);

                    TextView campaignDescriptionText = (TextView) FragmentKeyUtils.requireViewById(getView(),
                            android.R.id.text2);
                    // The description is a format string filled with the app name.
                    campaignDescriptionText.setText(getString(
                            Strings.levelup_refer_a_friend_qr_format, getString(Strings.app_name)));
                } else {
                    FragmentKeyUtils.requireViewById(getView(), android.R.id.text2).setVisibility(View.GONE);
                    qrCodeView.setVisibility(View.GONE);
                }

                // Content is shown even when the code is hidden, so the rest of the layout still
                // appears.
                setContentShown(true);
            } else {
                // Without a campaign the content stays hidden.
                setContentShown(false);
            }
        }

        @Override
        public void onLoaderReset(@NonNull final Loader<Campaign> loader) {
            // do nothing
        }

        @NonNull
        @Override
        public Loader<Campaign> onCreateLoader(final int id, @Nullable final Bundle args) {
            // The campaign ID comes from the same integer resource ReferAFriendFragment uses.
            return new CampaignLoader(
                    requireContext(), getResources().getInteger(Integers.levelup_refer_a_friend_campaign_id));
        }
    }
}
