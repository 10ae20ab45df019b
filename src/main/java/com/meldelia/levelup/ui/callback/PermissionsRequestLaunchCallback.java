/*
 * Turns a permissions-request response into a screen launch. parseResponse converts a non-empty
 * body into a PermissionsRequest, or returns null for an empty one. onSuccess then opens the
 * permissions request activity, but only when that object is in the PENDING state. JSON errors are
 * rethrown as a ResponseException that carries the response. The start and finish hooks do
 * nothing, and shouldShowErrorDialog always answers false, so this callback raises no error
 * dialog.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.loyalty.app.core.net.ApiResponse;
import com.client.core.ui.UiStrings;
import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.model.factory.json.PermissionsRequestJsonFactory;
import com.meldelia.levelup.ui.activity.PermissionsRequestActivity;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import client.util.common.base.helpers.FragmentKeyUtils;
import com.google.gson.JsonParseException;

/**
 * A {@link AbstractErrorHandlingCallback callback} to launch the {@link PermissionsRequestActivity}
 * from a pending {@link PermissionsRequest}.
 */
public final class PermissionsRequestLaunchCallback extends AbstractErrorHandlingCallback {

    /**
     * Parcelable creator.
     */
    @NonNull
    public static final Parcelable.Creator<PermissionsRequestLaunchCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(
                    PermissionsRequestLaunchCallback.class);

    /**
     * Construct a new {@code PermissionsRequestLaunchCallback}.
     */
    public PermissionsRequestLaunchCallback() {
    }

    /**
     * Rebuilds the callback from a parcel; this class adds no fields of its own, so the superclass
     * does all of the reading.
     */
    public PermissionsRequestLaunchCallback(@NonNull final Parcel in) {
        super(in);
    }

    @Override
    public void onRequestFinished(@NonNull final FragmentActivity fragmentActivity) {
        // Nothing to do
    }

    @Override
    public void onRequestStarted(@NonNull final FragmentActivity fragmentActivity) {
        // Nothing to do
    }

    @Override
    public void onSuccess(@NonNull final FragmentActivity fragmentActivity,
            @Nullable final Parcelable parsedResultObject, final boolean responseWasCached) {
        // The cast relies on parseResponse having produced the result; a null result from an empty
        // body passes through the cast and is skipped by the check below.
        final PermissionsRequest permissionsRequest = (PermissionsRequest) parsedResultObject;

        if (permissionsRequest != null && permissionsRequest.getState()
                                                            == PermissionsRequest.State.PENDING) {
            // The target activity is resolved from a string resource rather than a class
            // reference, and the parsed request is attached as an extra under the activity's own
            // key.
            final Intent intent = FragmentKeyUtils.createIntent(fragmentActivity, fragmentActivity
                    .getString(UiStrings.levelup_activity_permissions_request));
            intent.putExtra(PermissionsRequestActivity.EXTRA_PERMISSIONS_REQUEST, permissionsRequest);
            fragmentActivity.startActivity(intent);
        }
    }

    @Nullable
    @Override
    public Parcelable parseResponse(@NonNull final Context context, @NonNull final ApiResponse response)
            throws LevelUpWorkerFragment.ResponseException {
        try {
            final String body = response.body;

            // TextUtils.isEmpty also covers null, so an absent or empty body gives a null result
            // instead of an error, and onSuccess then launches nothing.
            if (body == null || TextUtils.isEmpty(body)) {
                return null;
            } else {
                return new PermissionsRequestJsonFactory().from(body);
            }
        } catch (final JsonParseException e) {
            // A Gson parse error is reported through the declared ResponseException, keeping both
            // the response and the original error.
            throw new LevelUpWorkerFragment.ResponseException(response, e);
        }
    }

    @Override
    public boolean shouldShowErrorDialog(@NonNull final FragmentActivity fragmentActivity,
            @NonNull final ApiResponse response, final boolean isAuthRetried) {
        // Never asks for an error dialog, whatever the response or the auth retry state.
        return false;
    }
}
