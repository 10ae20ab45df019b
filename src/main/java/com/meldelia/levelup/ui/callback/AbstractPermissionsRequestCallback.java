package com.meldelia.levelup.ui.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.core.model.PermissionsRequest;
import com.meldelia.levelup.core.model.factory.json.PermissionsRequestJsonFactory;
import com.meldelia.levelup.ui.activity.PermissionsRequestActivity;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment.ResponseException;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import app.sdk.base.ui.StringResources;
import com.google.gson.JsonParseException;

/**
 * An {@link AbstractRetryingRefreshCallback} that refreshes {@link PermissionsRequest}s.
 */
@SuppressLint("ParcelCreator")
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
// This is an abstract class and a dependency of the other classes, which declare a parcelable
// creator. They can do it correctly.
public abstract class AbstractPermissionsRequestCallback extends AbstractRetryingRefreshCallback {

    /**
     * @param in The parcel in stream.
     */
    public AbstractPermissionsRequestCallback(@NonNull final Parcel in) {
        super(in);
    }

    /**
     * @param request the request to retry.
     * @param requestIdentifier the tag to filter on for the single network task fragment.
     */
    public AbstractPermissionsRequestCallback(@NonNull final ApiRequest request,
            @NonNull final String requestIdentifier) {
        super(request, requestIdentifier);
    }

    @Override
    public void onSuccess(@NonNull final FragmentActivity activity,
            @NonNull final Parcelable result, final boolean isCached) {
        onPermissionsRequest(activity, (PermissionsRequest) result);
    }

    @NonNull
    @Override
    public Parcelable parseResponse(@NonNull final Context context,
            @NonNull final ApiResponse httpResponse) throws ResponseException {
        return parsePermissionsRequest(httpResponse);
    }

    @Override
    public BasicDialogFragment createErrorDialog(@NonNull final FragmentActivity context,
            @NonNull final ApiResponse httpResponse) {
        // A 404 gets a permissions-conflict dialog with true as its third argument. Every other
        // status uses the default dialog.
        if (httpResponse.statusCode == 404) {
            final CharSequence title = context
                    .getText(StringResources.levelup_connected_apps_permissions_error_dialog_conflict_title);
            final CharSequence message = context
                    .getText(
                            StringResources
                                    .levelup_connected_apps_permissions_error_dialog_conflict_message);
            return BasicDialogFragment.newInstance(title, message, true);
        } else {
            return super.createErrorDialog(context, httpResponse);
        }
    }

    /**
     * Launch the permission screen if the request exists.
     *
     * @param activity hosting activity.
     * @param permissionsRequest the permissions to show, or {@code null} if "none" were requested.
     */
    public void onPermissionsRequest(@NonNull FragmentActivity activity,
            @Nullable final PermissionsRequest permissionsRequest) {
        // A null request means none was returned. The user gets a toast, and the activity finishes
        // with RESULT_CANCELED.
        if (null != permissionsRequest) {
            // The cast throws ClassCastException unless the host is a PermissionsRequestActivity.
            ((PermissionsRequestActivity) activity).showRequestFragment(
                    permissionsRequest);
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    StringResources.levelup_connected_apps_permissions_error_dialog_conflict_message,
                    Toast.LENGTH_LONG).show();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /**
     * Parse the {@link PermissionsRequest} from the response.
     *
     * @param httpResponse the response.
     * @return the permissions response, if it was returned.
     * @throws ResponseException thrown when the PermissionsRequest failed to parse.
     */
    @Nullable
    public PermissionsRequest parsePermissionsRequest(
            @NonNull final ApiResponse httpResponse) throws ResponseException {
        try {
            final String body = httpResponse.body;
            // An absent or empty body counts as "no request" rather than as an error.
            if (null == body || TextUtils.isEmpty(body)) {
                // If the response has no body, there is no request.
                return null;
            }

            return new PermissionsRequestJsonFactory().from(body);
        } catch (final JsonParseException e) {
            throw new ResponseException(httpResponse, e);
        }
    }
}
