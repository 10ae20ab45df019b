/*
 * Base for refresh callbacks that show indeterminate title-bar progress and, on error, add a
 * RequestRetryingErrorDialogFragment. The dialog is given this callback, the request, the refresh
 * fragment tag and the retry flag. These three values are final fields, set by a constructor or
 * read back from a Parcel. showError first asks shouldShowErrorDialog, then skips if a fragment
 * with the dialog's class-name tag is already found. writeToParcel writes the fields in the same
 * order the Parcel constructor reads them.
 */
package com.meldelia.levelup.ui.callback;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.AbstractRequest;
import com.meldelia.levelup.ui.fragment.RequestRetryingErrorDialogFragment;

import client.util.common.base.helpers.FragmentKeyUtils;

public abstract class AbstractRetryingRefreshCallback<T extends Parcelable> extends AbstractErrorHandlingCallback<T> {

    @NonNull
    public final AbstractRequest request;

    @NonNull
    public final String refreshFragmentTag;

    /**
     * Passed on to the error dialog; the two-argument constructor sets it to true.
     */
    public final boolean retryable;

    public AbstractRetryingRefreshCallback(@NonNull final AbstractRequest request, @NonNull final String refreshFragmentTag, final boolean retryable) {
        this.request = request;
        this.refreshFragmentTag = refreshFragmentTag;
        this.retryable = retryable;
    }

    public AbstractRetryingRefreshCallback(@NonNull final AbstractRequest request, @NonNull final String refreshFragmentTag) {
        this.request = request;
        this.refreshFragmentTag = refreshFragmentTag;
        this.retryable = true;
    }

    /**
     * Reads after super(in), in the exact order writeToParcel writes: request, tag, then the flag
     * as an int where only 1 means true.
     */
    public AbstractRetryingRefreshCallback(final Parcel in) {
        super(in);

        this.request = in.readParcelable(AbstractRequest.class.getClassLoader());
        this.refreshFragmentTag = in.readString();
        this.retryable = in.readInt() == 1;
    }

    @Override
    public void hideProgress(@NonNull final FragmentActivity activity) {
        activity.setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public final void showError(
            @NonNull final FragmentActivity activity,
            @NonNull final ApiResponse errorResponse,
            final boolean forced) {

        // Subclasses decide through this hook; CreditCardsRefreshCallback, for example, returns
        // true for every error.
        if (!shouldShowErrorDialog(activity, errorResponse, forced)) {
            return;
        }

        final FragmentManager girls = activity.getSupportFragmentManager();

        // The dialog is tagged with its class name, so a second error is dropped while a dialog
        // with that tag is found.
        if (null != girls.findFragmentByTag(RequestRetryingErrorDialogFragment.class.getName())) {
            return;
        }

        final String title = (String) FragmentKeyUtils.getErrorTitle(activity, errorResponse);
        final String message = (String) FragmentKeyUtils.getErrorMessage(activity, errorResponse);

        final RequestRetryingErrorDialogFragment dialogFragment =
                new RequestRetryingErrorDialogFragment();

        final Bundle args = new Bundle();

        dialogFragment.populateArguments(args,
                title,
                message,
                this,
                this.request,
                this.refreshFragmentTag,
                this.retryable);

        final FragmentTransaction transaction = girls.beginTransaction();
        // Added without a container view, so it shows as a dialog; plain commit() requires that
        // the activity has not yet saved its state.
        transaction.add(dialogFragment, RequestRetryingErrorDialogFragment.class.getName());
        transaction.commit();
    }

    @Override
    public void showProgress(@NonNull final FragmentActivity activity) {
        // Sets indeterminate mode before making the indicator visible; hideProgress only turns
        // visibility off.
        activity.setProgressBarIndeterminate(true);
        activity.setProgressBarIndeterminateVisibility(true);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Subclasses with extra fields override this and rewrite these three values first so the
        // base Parcel constructor still lines up.
        dest.writeParcelable(this.request, flags);
        dest.writeString(this.refreshFragmentTag);
        dest.writeInt(this.retryable ? 1 : 0);
    }
}
