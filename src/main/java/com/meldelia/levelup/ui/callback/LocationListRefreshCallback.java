package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.ResponseStatus;
import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;

import client.util.common.base.helpers.FragmentKeyUtils;
import shared.client.sdk.data.cache.components.DataComponents;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A callback that parses an API response into a {@link LocationList} object.
 */
@Deprecated
public class LocationListRefreshCallback extends AbstractErrorHandlingCallback {

    /**
     * The {@link Creator} for this class.
     */
    public static final Parcelable.Creator<LocationListRefreshCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(LocationListRefreshCallback.class);

    /**
     * The date this list was last updated, kept across parceling.
     */
    public Date lastUpdated;

    /**
     * Constructor.
     *
     * @param lastUpdated optional date for the last updated value.
     */
    public LocationListRefreshCallback(final Date lastUpdated) {
        // May be null; a null date is written to the parcel as a null string.
        this.lastUpdated = lastUpdated;
    }

    /**
     * Instantiates a new {@link LocationListRefreshCallback} with no cached value for the last
     * updated date.
     */
    public LocationListRefreshCallback() {
    }

    @Override
    public Parcelable parseResponse(
            @NonNull final Context context,
            @NonNull final ApiResponse response) {

        return parseLocations(response);
    }

    /**
     * Keeps the list in the shared locations holder, where the favorite location step finds it.
     */
    @Override
    public void onSuccess(@NonNull final FragmentActivity activity,
            @NonNull final Parcelable result, final boolean isCached) {
        FragmentKeyUtils.store(DataComponents.getInstance().getLocationsHolder(),
                (LocationList) result);
    }

    /**
     * Progress is not shown for this callback.
     */
    @Override
    public void hideProgress(@NonNull final FragmentActivity activity) {
        // Does nothing.
    }

    @Override
    public void showProgress(@NonNull final FragmentActivity activity) {
        // Does nothing.
    }

    /**
     * Parse the response from the list and return a new {@link LocationList}.
     */
    @Nullable
    public LocationList parseLocations(@NonNull final ApiResponse response) {
        List<Location> locations;

        // A non-OK status, an empty body or malformed JSON all give null rather than an exception.
        if (ResponseStatus.OK == response.status) {
            try {
                final String responseBody = response.body;

                if (null != responseBody && responseBody.length() > 0) {
                    locations = new LocationJsonFactory().fromList(new JSONArray(responseBody));
                } else {
                    locations = null;
                }
            } catch (final JSONException e) {
                locations = null;
            }
        } else {
            locations = null;
        }

        if (null != locations) {
            return new LocationList(locations);
        } else {
            return null;
        }
    }

    /**
     * Constructor.
     *
     * @param in Instance being reconstructed.
     */
    public LocationListRefreshCallback(final Parcel in) {
        super(in);
        final String lastUpdatedString = in.readString();

        // A missing or empty string leaves lastUpdated null; an unparseable one is ignored the
        // same way.
        if (null != lastUpdatedString && !TextUtils.isEmpty(lastUpdatedString)) {
            try {
                final Date lastUpdated = FragmentKeyUtils.parseDatetime(lastUpdatedString);
                this.lastUpdated = lastUpdated;
            } catch (final ParseException ignore) {
                // noop.
            }
        }
    }

    /**
     * This writes only the date string and not the base state read by super(in), so the two sides
     * must be kept in step by the base class.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final String lastUpdatedString;
        if (null != this.lastUpdated) {
            lastUpdatedString = FragmentKeyUtils.formatDate(this.lastUpdated);
        } else {
            lastUpdatedString = null;
        }
        dest.writeString(lastUpdatedString);
    }
}
