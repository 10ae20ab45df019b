/*
 * Parses a version-1.5 campaign JSON object into a CampaignV15, writes its fields into the
 * CampaignV15 table and returns the parsed object. Unlike CampaignRefreshCallback, it stores the
 * campaign type and steps. It does all of this inline in parseResponse rather than through a
 * reusable static method. The class adds no fields of its own, so the base class handles all
 * parceling.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.AbstractRequest;
import com.loyalty.app.data.CampaignV15Queries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.CampaignV15;
import com.meldelia.levelup.core.model.factory.json.CampaignV15JsonFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link AbstractRetryingRefreshCallback} that parses and stores a campaign.
 */
public final class CampaignV15RefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * The {@link Parcelable.Creator} for this class.
     */
    public static final Parcelable.Creator<CampaignV15RefreshCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(CampaignV15RefreshCallback.class);


    /**
     * Constructor.
     *
     * @param request           the {@link AbstractRequest} to retry in the event of an error.
     * @param refreshFragmentTag the {@link String} tag for the {@link
     *                          com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment} instance to re-add.
     */
    public CampaignV15RefreshCallback(
            @NonNull final AbstractRequest request,
            @NonNull final String refreshFragmentTag) {

        // Uses the two-argument base constructor, so errors offer a retry.
        super(request, refreshFragmentTag);
    }

    @Override
    public Parcelable parseResponse(
            @NonNull final Context context,
            @NonNull final ApiResponse response)
            throws JSONException {

        // A malformed body throws JSONException from here, so the table is left unchanged.
        final CampaignV15 campaign =
                new CampaignV15JsonFactory().from(new JSONObject(response.body));

        // Looked up on each parse rather than held in a field, so the callback keeps only
        // parcelable state.
        final CampaignV15Queries campaignV15s =
                DatabaseProvider.get()
                        .campaignV15Queries();

        // Order is positional: campaign type comes right after appliesToAllMerchants, and steps
        // comes just before the value. Only the amount of the value is stored. Keep the order
        // matched to insertOrReplace, since swapped Strings compile silently.
        campaignV15s.insertOrReplace(campaign.getId(), campaign.appliesToAllMerchants(),
                campaign.getCampaignType(),
                campaign.getConfirmationHtml(),
                campaign.getMessageForEmailBody(),
                campaign.getMessageForEmailSubject(),
                campaign.getMessageForFacebook(),
                campaign.getMessageForTwitter(),
                campaign.getName(),
                campaign.getOfferHtml(),
                campaign.getShareable(),
                campaign.getShareUrlEmail(),
                campaign.getShareUrlFacebook(),
                campaign.getShareUrlTwitter(),
                campaign.getSponsor(),
                campaign.getSteps(),
                campaign.getValueAmount().getAmount());

        // The returned object is the one just parsed, so callers see the same values that were
        // stored.
        return campaign;
    }

    /**
     * Nothing beyond the base fields to read.
     */
    public CampaignV15RefreshCallback(final Parcel in) {
        super(in);
    }
}
