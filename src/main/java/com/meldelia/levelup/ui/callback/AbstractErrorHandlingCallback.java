package com.meldelia.levelup.ui.callback;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;

import app.sdk.base.analytics.Analytics;
import com.loyalty.app.core.net.ApiResponse;
import app.sdk.base.ui.StringResources;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * <p>
 * A worker callback that can parse data and handle error responses.
 * </p>
 *
 * @param <T> The type of response that will be returned.
 */
@SuppressLint("ParcelCreator")
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
public abstract class AbstractErrorHandlingCallback<T extends Parcelable> extends
        AbstractLevelUpResponseParsingCallback<T> {

    /**
     * Required to allow parcelable creator to be declared in subclasses.
     *
     * @param in The parcel in stream.
     */
    public AbstractErrorHandlingCallback(@NonNull final Parcel in) {
        super(in);
    }

    /**
     * Default constructor.
     */
    public AbstractErrorHandlingCallback() {
        super();
    }

    /**
     * Create an error dialog.
     *
     * @param context a context.
     * @param httpResponse the response to create an error dialog for.
     * @return the error dialog.
     */
    @NonNull
    public BasicDialogFragment createErrorDialog(@NonNull final FragmentActivity context,
            @NonNull final ApiResponse httpResponse) {
        // The title and the message both come from the same response, so the analytics label and
        // the dialog always agree.
        final CharSequence errorTitle = FragmentKeyUtils.getErrorTitle(context, httpResponse);
        final CharSequence errorMsg = FragmentKeyUtils.getErrorMessage(context, httpResponse);

        Analytics.logEventWithLabel(context.getClass().getName(), context.getString(
                StringResources.levelup_analytics_category_error_dialog_shown),
                errorTitle + ": " + errorMsg);

        // A false third argument is passed here. The permissions callback passes true for its own
        // 404 dialog.
        return BasicDialogFragment.newInstance(errorTitle, errorMsg, false);
    }

    /**
     * Determines if an error dialog should be shown for the given response.
     * <p>
     * The default implementation unconditionally returns {@code true}.
     *
     * @param context a context.
     * @param httpResponse the response that has caused the error.
     * @param isCached {@code true} if this error is for a cached result (shown during preemptive
     *        caching).
     * @return {@code true} if an error dialog should be shown, {@code false} otherwise.
     */
    public boolean shouldShowErrorDialog(@NonNull final FragmentActivity context,
            @NonNull final ApiResponse httpResponse, final boolean isCached) {
        return true;
    }

    @Override
    public void onResponseFinished(@NonNull final FragmentActivity activity,
            @NonNull final ApiResponse httpResponse, final boolean isCached) {
        // do nothing.
    }

    /**
     * Show an error to the user, such as a dialog specifying the problem.
     *
     * @param activity the context for dialog creation.
     * @param httpResponse the error response to show.
     * @param isCached {@code true} if this error is for a cached result (shown during preemptive
     *        caching).
     */
    @Override
    public void showError(@NonNull final FragmentActivity activity,
            @NonNull final ApiResponse httpResponse, final boolean isCached) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // Only one error dialog is shown at a time. If a dialog with this tag already exists,
        // later errors are dropped without a dialog.
        if (null == fragmentManager.findFragmentByTag(BasicDialogFragment.class.getName())
                && shouldShowErrorDialog(activity, httpResponse, isCached)) {
            createErrorDialog(activity, httpResponse)
                    .show(fragmentManager, BasicDialogFragment.class.getName());
        }
    }
}
