package com.meldelia.levelup.ui.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment.ResponseException;
import com.meldelia.levelup.ui.fragment.dialog.UpdateRequiredDialogFragment;

import app.sdk.base.analytics.Analytics;
import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.ResponseStatus;
import app.sdk.base.ui.StringResources;
import app.sdk.base.ui.errors.ErrorReporter;
import client.util.common.base.helpers.FragmentKeyUtils;
import com.google.gson.JsonParseException;

import org.json.JSONException;

/**
 * <p>
 * A worker callback that can parse data to return.
 * </p>
 *
 * @param <T> The type of response that will be returned.
 */
@SuppressLint("ParcelCreator")
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
public abstract class AbstractLevelUpResponseParsingCallback<T extends Parcelable> extends
        AbstractParcelableLevelUpWorkerCallback<T> {

    /**
     * Hooks for subclasses to perform final operations on completion of responses (such as
     * dismissing progress, parsing data, displaying errors, etc).
     *
     * @param activity the context for error dialog creation.
     * @param httpResponse the response that has possible errors.
     * @param isCached {@code true} if the result was cached (shown during preemptive caching).
     */
    public abstract void onResponseFinished(@NonNull final FragmentActivity activity,
            @NonNull final ApiResponse httpResponse, final boolean isCached);

    /**
     * Show an error to the user, such as a dialog specifying the problem.
     *
     * @param activity the context for dialog creation.
     * @param httpResponse the error response to show.
     * @param isCached {@code true} if the result was cached (shown during preemptive caching).
     */
    public abstract void showError(@NonNull final FragmentActivity activity,
            @NonNull final ApiResponse httpResponse, final boolean isCached);

    /**
     * Default constructor.
     *
     * @param in The parcel in stream.
     */
    public AbstractLevelUpResponseParsingCallback(@NonNull final Parcel in) {
        super(in);
    }

    /**
     * Default constructor.
     */
    public AbstractLevelUpResponseParsingCallback() {
        super();
    }

    /**
     * Parse the actual data from a successful response.
     *
     * @param context a context that can be used to access data factories, stores, etc.
     * @param httpResponse the response containing the data to parse.
     * @return the parsed data object. Default is {@code null}. This must be a
     *         {@link android.os.Parcelable} object if it is to be cached on a configuration
     *         change, since this is written back to a {@link android.os.Bundle}.
     * @throws JSONException thrown when the response has an incorrect structure.
     * @throws com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment.ResponseException
     *         implementations of this method should throw this exception when a parsing error
     *         occurs.
     */
    @SuppressWarnings("PMD.CommentRequired")
    // False positive PMD.
    @Nullable
    public T parseResponse(@NonNull final Context context,
            @NonNull final ApiResponse httpResponse) throws JSONException,
            ResponseException {
        return null;
    }

    /**
     * Called when the given response fails to be parsed.
     *
     * @param context a context.
     * @param errorResponse an {@link ApiResponse} that was corrupted.
     */
    public void onParseFailed(@NonNull final Context context,
            @NonNull final ApiResponse errorResponse) {
        // Do nothing by default.
    }

    /**
     * Called with the parsed result of a successful response.
     *
     * @param activity the context for dialog creation.
     * @param result the parsed result.
     * @param isCached {@code true} if the result was cached (shown during preemptive caching).
     */
    public void onSuccess(@NonNull final FragmentActivity activity,
            @NonNull final T result, final boolean isCached) {
        // Do nothing by default.
    }

    /**
     * Handle various error conditions for the given response.
     *
     * @param activity the context for dialog creation.
     * @param httpResponse error response in JSON format.
     * @param isCached {@code true} if this error is for a cached result (shown during preemptive
     *        caching).
     */
    public void handleErrorResponse(@NonNull final FragmentActivity activity,
            @NonNull final ApiResponse httpResponse, final boolean isCached) {
        // Branch order matters: upgrade and login-required errors take over the generic error
        // path, and showError is not called for them.
        if (ResponseStatus.UPGRADE == httpResponse.status) {
            Analytics.logEvent(activity.getClass().getName(), activity.getString(
                    StringResources.levelup_analytics_category_error_upgrade_dialog_shown));

            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The tag check keeps repeated upgrade responses from stacking several dialogs.
            if (null == fragmentManager.findFragmentByTag(UpdateRequiredDialogFragment.class.getName())) {
                final UpdateRequiredDialogFragment dialog =
                        UpdateRequiredDialogFragment.newInstance(activity);
                dialog.show(
                        activity.getSupportFragmentManager(),
                        UpdateRequiredDialogFragment.class.getName());
            }
        } else if (ResponseStatus.LOGIN_REQUIRED == httpResponse.status) {
            Analytics.logEvent(activity.getClass().getName(), activity.getString(
                            StringResources.levelup_analytics_category_error_logout_redirect));

            FragmentKeyUtils.forceLogout(activity,
                    StringResources.levelup_error_dialog_msg_login_required);
        } else {
            showError(activity, httpResponse, isCached);
        }

        // Always runs last, whichever branch ran, so subclasses get one completion hook per error.
        onResponseFinished(activity, httpResponse, isCached);
    }

    @Override
    @SuppressWarnings("checkstyle:RedundantModifier")
    public void onResult(@NonNull final FragmentActivity activity,
            @NonNull final ApiResponse httpResponse, @Nullable final T result,
            final boolean isCached) {
        // On success, result may still be null if parseResponse returned null. onSuccess is then
        // called with null despite its annotation.
        if (!httpResponse.isSuccessful()) {
            handleErrorResponse(activity, httpResponse, isCached);
        } else {
            onSuccess(activity, result, isCached);
        }
    }

    @Nullable
    @Override
    @SuppressWarnings("checkstyle:RedundantModifier")
    public T processResponse(@NonNull final Context context,
            @NonNull final ApiResponse httpResponse) throws ResponseException {
        try {
            try {
                // A failed response is never parsed. It goes straight to onParseFailed with its
                // original error code.
                if (!httpResponse.isSuccessful()) {
                    throw new ResponseException(httpResponse, null);
                }

                return parseResponse(context, httpResponse);
            } catch (final JSONException | JsonParseException e) {
                throw new ResponseException(new ApiResponse(ResponseStatus.ERROR_PARSING,
                        httpResponse), e);
            } catch (final RuntimeException e) {
                if (context.getApplicationContext() instanceof ErrorReporter) {
                    ((ErrorReporter) context.getApplicationContext()).report(e);
                }

                throw new ResponseException(
                        new ApiResponse(ResponseStatus.ERROR_UNKNOWN, httpResponse), e);
            }
        } catch (final ResponseException e) {
            // Every failure path ends here, so onParseFailed sees the final error code before the
            // exception is rethrown.
            onParseFailed(context, e.response);
            throw e;
        }
    }
}
