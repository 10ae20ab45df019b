/*
 * Parses a single campaign JSON object into a Campaign, copies its fields into the campaign table
 * and returns the parsed object as the refresh result. parseResponse only delegates to the static
 * saveCampaign, which needs no callback state, so other code can parse and store a response the
 * same way. Apart from the Creator, the class adds no fields, so parceling is left entirely to the
 * base class.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.AbstractRequest;
import com.loyalty.app.data.CampaignQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.campaign.Campaign;
import com.meldelia.levelup.core.model.factory.json.campaign.CampaignJsonFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link AbstractRetryingRefreshCallback} that parses and stores a campaign.
 */
public class CampaignRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Builds instances through the Parcel constructor via the shared creatorFor helper.
     */
    public static final Parcelable.Creator<CampaignRefreshCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(CampaignRefreshCallback.class);


    /**
     * Constructor.
     *
     * @param request           the {@link AbstractRequest} to retry in the event of an error.
     * @param refreshFragmentTag the {@link String} tag for the {@link
     *                          com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment} instance to re-add.
     */
    public CampaignRefreshCallback(@NonNull final AbstractRequest request,
                                   @NonNull final String refreshFragmentTag) {
        super(request, refreshFragmentTag);
    }

    @Override
    public Parcelable parseResponse(
            @NonNull final Context context,
            @NonNull final ApiResponse response)
            throws JSONException {
        // Any JSONException is passed on to the caller rather than handled here.
        return saveCampaign(context, response);
    }

    @NonNull
    public static final Campaign saveCampaign(@NonNull final Context context, @NonNull final ApiResponse response)
            throws JSONException {
        // A malformed body throws JSONException here, before anything is written.
        final Campaign campaign =
                new CampaignJsonFactory().from(new JSONObject(response.body));

        final CampaignQueries campaigns = DatabaseProvider.get().campaignQueries();

        // Arguments are positional and many are Strings, so a swapped pair still compiles; keep
        // the order in line with insertOrReplace. Only the amount of the campaign value is stored.
        campaigns.insertOrReplace(campaign.getId(), campaign.appliesToAllMerchants(), campaign.getConfirmationHtml(),
                campaign.getMessageForEmailBody(), campaign.getMessageForEmailSubject(),
                campaign.getMessageForFacebook(), campaign.getMessageForTwitter(), campaign.getName(),
                campaign.getOfferHtml(), campaign.getType(), campaign.getShareable(), campaign.getShareUrlEmail(),
                campaign.getShareUrlFacebook(), campaign.getShareUrlTwitter(), campaign.getSponsor(),
                campaign.getValue().getAmount());

        // Returns the parsed object, not a copy re-read from the table.
        return campaign;
    }

    /**
     * No fields beyond the base ones, so super(in) reads everything.
     */
    public CampaignRefreshCallback(final Parcel in) {
        super(in);
    }
}
