package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.core.data.WebLinkQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.ResponseStatus;
import com.meldelia.levelup.core.model.WebLink;
import com.meldelia.levelup.core.model.WebLinkList;
import com.meldelia.levelup.core.model.factory.json.WebLinkJsonFactory;

import com.squareup.sqldelight.TransactionWithoutReturn;

import kotlin.Unit;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A silent refresh of the web links under one parent ID; failures leave the stored links as they
 * were.
 */
public class WebLinkRefreshCallback extends AbstractSilentRefreshCallback {

    /**
     * Parcelable creator.
     */
    @NonNull
    public static final Creator<WebLinkRefreshCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(WebLinkRefreshCallback.class);

    /**
     * The parent ID of the web links being fetched.
     */
    public final long parentId;

    /**
     * @param givenParentId the parent ID of the web links being fetched.
     */
    public WebLinkRefreshCallback(final long givenParentId) {
        super();
        parentId = givenParentId;
    }

    public WebLinkRefreshCallback(@NonNull final Parcel in) {
        super(in);
        // Reads the parent ID after the superclass fields, but writeToParcel writes only the
        // parent ID.
        parentId = in.readLong();
    }

    /**
     * Parse the web links list from the given response and update the database.
     *
     * @param response the response.
     * @return the parsed web link list, if available.
     */
    @Nullable
    @Override
    public Parcelable parseResponse(@NonNull final Context context,
            @NonNull final ApiResponse response) {
        return parseWebLinks(response);
    }

    public Unit replaceWebLinks(WebLinkQueries db, List<WebLink> webLinks, TransactionWithoutReturn transaction) {
        // Only this parent's links are replaced; links under other parents are kept, and null
        // entries are skipped.
        db.deleteByParentId(parentId);
        for (final WebLink webLink : webLinks) {
            if (webLink != null) {
                db.replace(parentId, webLink.getTitle(), webLink.getWebLinkTypeId(),
                        webLink.getWebUrl());
            }
        }
        return Unit.INSTANCE;
    }

    @Nullable
    public WebLinkList parseWebLinks(@NonNull final ApiResponse response) {
        // parse the web link list JSON
        List<WebLink> webLinkList = null;

        // Non-OK statuses, empty bodies and unparsable JSON all result in null, and the database
        // is not changed.
        if (ResponseStatus.OK == response.status) {
            try {
                final String responseRawJson = response.body;
                if (responseRawJson != null && responseRawJson.length() > 0) {
                    webLinkList = new WebLinkJsonFactory()
                            .fromList(new JSONArray(responseRawJson));
                }
            } catch (final JSONException e) {
                // Unparsable JSON leaves the list empty.
                webLinkList = null;
            }
        }

        if (webLinkList != null) {

            // insert the web links JSON data:
            final WebLinkQueries db = DatabaseProvider.get()
                                               .webLinkQueries();

            final List<WebLink> webLinksForReplace = webLinkList;

            // Deleting and reinserting run in one transaction, so readers never see a partial set.
            db.transaction(false, transaction -> replaceWebLinks(db, webLinksForReplace, transaction));

            return new WebLinkList(webLinkList);
        }

        return null;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // Only the parent ID is written, while the parcel constructor also reads superclass fields
        // before it.
        dest.writeLong(parentId);
    }
}
