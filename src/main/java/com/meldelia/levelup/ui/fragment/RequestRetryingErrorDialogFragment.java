package com.meldelia.levelup.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.fragment.dialog.AbstractRetryingBasicDialogFragment;

import client.util.common.base.helpers.FragmentKeyUtils;

import lib.client.sdk.core.net.AbstractRequest;
import app.client.sdk.ui.worker.WorkerCallback;

/**
 * Displays an error dialog for a given request. The request can be retried. If abort is selected and finishing on
 * dismiss is enabled, the activity will be finished.
 */
public final class RequestRetryingErrorDialogFragment extends AbstractRetryingBasicDialogFragment {

    /**
     * {@link #getArguments()} key to the {@link AbstractRequest}.
     */
    public static final String ARG_REQUEST = FragmentKeyUtils.getArgumentKey(RequestRetryingErrorDialogFragment.class, "mRequest");

    /**
     * {@link #getArguments()} key to the retry worker frag's tag.
     */
    public static final String ARG_RETRY_WORKER_FRAGMENT_TAG = FragmentKeyUtils.getArgumentKey(RequestRetryingErrorDialogFragment.class, "mRetryWorkerFragmentTag");

    /**
     * {@link #getArguments()} key to the {@link WorkerCallback} this fragment will call back to.
     */
    public static final String ARG_CALLBACK = FragmentKeyUtils.getArgumentKey(RequestRetryingErrorDialogFragment.class, "mCallback");

    /**
     * {@link #getArguments()} key to a boolean indicating that the activity should be finished when this fragment is either aborted or cancelled.
     */
    public static final String ARG_FINISH_ON_DISMISS = FragmentKeyUtils.getArgumentKey(RequestRetryingErrorDialogFragment.class, "mFinishOnDismiss");

    /**
     * The {@link WorkerCallback} to receive callback values. Set in
     * {@link #onAttach(Context)}.
     */
    public WorkerCallback<Parcelable> callback;

    /**
     * The {@link AbstractRequest} that the {@link LevelUpWorkerFragment} will execute. Set in
     * {@link #onAttach(Context)}.
     */
    public AbstractRequest request;

    /**
     * The {@link LevelUpWorkerFragment}'s fragment manager tag. Set in
     * {@link #onAttach(Context)}.
     */
    public String retryWorkerFragmentTag;

    /**
     * Whether the activity should be finished on abort/dismiss. Set in
     * {@link #onAttach(Context)}.
     */
    public boolean finishOnDismiss;

    @NonNull
    @Override
    public DialogInterface.OnClickListener getAbortListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull final DialogInterface dialog, final int which) {
                // Abort finishes the activity only when finishing on dismiss was requested;
                // otherwise the dialog just closes.
                if (finishOnDismiss) {
                    requireActivity().finish();
                }
            }
        };
    }

    @NonNull
    @Override
    public DialogInterface.OnClickListener getRetryListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull final DialogInterface dialog, final int which) {

                // The worker fragment is added only when none with this tag is present, so
                // repeated retry taps while a request is in flight start just one request.
                if (getParentFragmentManager().findFragmentByTag(retryWorkerFragmentTag) == null) {
                    getParentFragmentManager().beginTransaction()
                            .add(LevelUpWorkerFragment.newInstance(request, callback), retryWorkerFragmentTag)
                            .commit();
                }
            }
        };
    }

    /**
     * Fill in the arguments to create a {@link RequestRetryingErrorDialogFragment}. This should be used in place of
     * filling in the arguments for {@link #setArguments(Bundle)} directly.
     *
     * @param extras the extras bundle that this method will fill in.
     * @param title the dialog title
     * @param message the dialog message
     * @param callback the {@link WorkerCallback} to receive the
     *        response.
     * @param request the {@link AbstractRequest} to execute.
     * @param retryWorkerTag a tag to uniquely identify this {@link LevelUpWorkerFragment}.
     * @param finishOnDismiss whether the activity should finish after the fragment is either aborted or dismissed.
     */
    public void populateArguments(@NonNull final Bundle extras,
            @NonNull final String title,
            @Nullable final String message, @NonNull final WorkerCallback<?> callback,
            @NonNull final AbstractRequest request, @NonNull final String retryWorkerTag,
            final boolean finishOnDismiss) {
        // The title and message go through the superclass so its keys stay consistent with what it
        // reads when it builds the dialog.
        super.putTitleAndMessage(extras, title, message);

        // The callback and request are stored as Parcelables so they survive the fragment being
        // recreated and can be handed to the worker fragment on retry.
        extras.putParcelable(ARG_CALLBACK, callback);
        extras.putParcelable(ARG_REQUEST, request);
        extras.putString(ARG_RETRY_WORKER_FRAGMENT_TAG, retryWorkerTag);
        extras.putBoolean(ARG_FINISH_ON_DISMISS, finishOnDismiss);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        // The arguments must have been filled in by populateArguments before attach; a fragment
        // with no arguments fails here when the bundle is read.
        final Bundle args = getArguments();

        //noinspection unchecked
        callback = args.getParcelable(ARG_CALLBACK);
        request = args.getParcelable(ARG_REQUEST);
        retryWorkerFragmentTag = args.getString(ARG_RETRY_WORKER_FRAGMENT_TAG);
        // A missing flag defaults to true, so a bundle built without populateArguments finishes
        // the activity on abort or cancel.
        finishOnDismiss = args.getBoolean(ARG_FINISH_ON_DISMISS, true);
    }

    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        // Cancelling by back press or outside touch is treated like abort: the activity finishes
        // only when the flag is set.
        if (finishOnDismiss) {
            requireActivity().finish();
        }
    }
}
