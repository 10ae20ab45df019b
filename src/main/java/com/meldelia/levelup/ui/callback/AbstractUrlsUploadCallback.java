package com.meldelia.levelup.ui.callback;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.AbstractRequest;
import com.loyalty.app.ui.R;
import com.meldelia.levelup.ui.activity.ScanReceiptActivity;
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment;

/**
 * A refresh callback that reads the receipt image upload URLs from the response and passes them
 * to {@link ScanReceiptActivity}.
 */
public abstract class AbstractUrlsUploadCallback<T> extends AbstractRetryingRefreshCallback<Parcelable> {
    /**
     * Constructor.
     *
     * @param request           the {@link AbstractRequest} to retry in the event of an error.
     * @param refreshFragmentTag the {@link String} tag for the {@link
     *                          com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment} instance to re-add.
     */
    public AbstractUrlsUploadCallback(@NonNull final AbstractRequest request, @NonNull final String refreshFragmentTag) {
        // Uses the retryable default of true.
        super(request, refreshFragmentTag);
    }

    @Override
    public void onResult(
            final FragmentActivity activity,
            @NonNull final ApiResponse response,
            final Parcelable result,
            final boolean responseUnchanged) {

        // On a failed response the error is handled and the body is not examined.
        if (!response.isSuccessful()) {
            handleErrorResponse(activity, response, responseUnchanged);
            return;
        }

        String body = response.body;
        // With no body or no receipt_scan_image_upload object, uploadPhoto gets nulls so the
        // activity can handle the missing URLs.
        if (null != body) {
            JsonObject child = ((JsonObject) JsonParser.parseString(body)).getAsJsonObject("receipt_scan_image_upload");
            if (null != child) {
                // Both image_url and put_image_url are read as strings from the upload object.
                String imageUrl = child.get("image_url").getAsString();
                String putImageUrl = child.get("put_image_url").getAsString();
                // The activity must be a ScanReceiptActivity, or the cast fails.
                ScanReceiptActivity.uploadPhoto((ScanReceiptActivity) activity, imageUrl, putImageUrl);
                return;
            }
        }
        ScanReceiptActivity.uploadPhoto((ScanReceiptActivity) activity, null, null);

    }

    @Override
    public void hideProgress(@NonNull final FragmentActivity activity) {
        @NonNull final FragmentManager fm = activity.getSupportFragmentManager();
        ProgressDialogFragment.dismissProgress(fm);
    }

    @Override
    public void showProgress(@NonNull final FragmentActivity activity) {
        @NonNull final FragmentManager fm = activity.getSupportFragmentManager();
        // Prevents a second progress dialog when one is already showing.
        if (null == fm.findFragmentByTag(ProgressDialogFragment.class.getName())) {
            ProgressDialogFragment.newInstance(false, R.string.levelup_progress_dialog_default_text).show(fm,
                    ProgressDialogFragment.class.getName());
        }
    }


    public AbstractUrlsUploadCallback(final Parcel in) {
        super(in);
    }
}
