package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.base.sdk.ui.StringRes;
import app.base.sdk.ui.fragments.dialogs.AbortListener;
import app.base.sdk.ui.fragments.dialogs.RetryListener;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A basic {@link DialogFragment} which presents some information, along with
 * "Retry" and "Abort" options.
 */
public abstract class AbstractRetryingBasicDialogFragment extends DialogFragment {

    /**
     * The key used to identify the {@code boolean} which says whether the
     * abort button was clicked previously.
     */
    public static final String ABORT_CLICKED_KEY = FragmentKeyUtils.getStateKey(
            AbstractRetryingBasicDialogFragment.class, "mAbortClicked");

    /**
     * The key used to identify the {@link java.lang.String} to show as the message on the Alert.
     */
    public static final String MESSAGE_TEXT_KEY = FragmentKeyUtils.getArgumentKey(
            AbstractRetryingBasicDialogFragment.class, "messageText");

    /**
     * The key used to identify the {@code boolean} which says whether the
     * retry button was clicked previously.
     */
    public static final String RETRY_CLICKED_KEY = FragmentKeyUtils.getStateKey(
            AbstractRetryingBasicDialogFragment.class, "mRetryClicked");

    /**
     * The key used to identify the {@link java.lang.String} to show as the title on the Alert.
     */
    public static final String TITLE_TEXT_KEY = FragmentKeyUtils.getArgumentKey(
            AbstractRetryingBasicDialogFragment.class, "titleText");

    /**
     * The key used to identify the {@link java.lang.Integer} which says which
     * button was clicked.
     */
    public static final String WHICH_KEY = FragmentKeyUtils.getStateKey(
            AbstractRetryingBasicDialogFragment.class, "mWhich");

    /**
     * Whether the abort button has been clicked.
     */
    public boolean mAbortClicked;

    /**
     * Whether the retry button has been clicked.
     */
    public boolean mRetryClicked;

    /**
     * Which button was clicked.
     */
    public int mWhich = -1;

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        final Bundle extras = getArguments();
        // Arguments are assumed present here. onAttach runs earlier and throws if either string is
        // missing.
        final String titleString = extras.getString(AbstractRetryingBasicDialogFragment.TITLE_TEXT_KEY);
        final String messageString = extras.getString(AbstractRetryingBasicDialogFragment.MESSAGE_TEXT_KEY);

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        builder.setTitle(titleString);
        builder.setMessage(messageString);
        builder.setPositiveButton(StringRes.levelup_generic_retry, new RetryListener(this));
        builder.setNegativeButton(StringRes.levelup_generic_abort, new AbortListener(this));

        final AlertDialog dialog = builder.create();
        return dialog;
    }

    /**
     * Put the title and message for the Alert into the {@link Bundle} that will be the arguments for this {@link
     * DialogFragment}.
     *
     * @param bundle the {@link Bundle} in which to put the values.
     * @param title the title for the alert dialog.
     * @param message the message for the alert dialog.
     */
    public void putTitleAndMessage(@NonNull final Bundle bundle, @NonNull final String title,
            @Nullable final String message) {

        super.setArguments(bundle);
        bundle.putString(TITLE_TEXT_KEY, title);
        bundle.putString(MESSAGE_TEXT_KEY, message);
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);

        /*
         * Do the safety check first that title and message text are present in the arguments.
         */
        final Bundle extras = getArguments();

        // Missing arguments fail at attach time rather than later when the dialog is built.
        if (extras == null || extras.getString(AbstractRetryingBasicDialogFragment.TITLE_TEXT_KEY) == null
                || !extras.containsKey(AbstractRetryingBasicDialogFragment.MESSAGE_TEXT_KEY)) {
            throw new IllegalArgumentException(
                    "Fragment arguments must contain title and message text");
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mAbortClicked = savedInstanceState.getBoolean(
                    AbstractRetryingBasicDialogFragment.ABORT_CLICKED_KEY, false);
            mRetryClicked = savedInstanceState
                    .getBoolean(AbstractRetryingBasicDialogFragment.RETRY_CLICKED_KEY,
                            false);

            // -1 means no button has been recorded.
            mWhich = savedInstanceState.getInt(AbstractRetryingBasicDialogFragment.WHICH_KEY, -1);
        }
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        // The superclass dismisses only once, while the view is not yet destroyed.
        {
            super.onDismiss(dialog);
        }

        // Abort is checked before retry. If both flags are set, only the abort listener runs.
        if (mAbortClicked) {
            getAbortListener().onClick(dialog, mWhich);
        } else if (mRetryClicked) {
            getRetryListener().onClick(dialog, mWhich);
        }

        /*
         * Once the listener has been notified, reset the state variables in
         * case of rotation.
         */
        mAbortClicked = false;
        mRetryClicked = false;
        mWhich = -1;
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // The click flags are saved so a click recorded before recreation still reaches its
        // listener on the next dismiss.
        outState.putBoolean(AbstractRetryingBasicDialogFragment.ABORT_CLICKED_KEY, mAbortClicked);
        outState.putBoolean(AbstractRetryingBasicDialogFragment.RETRY_CLICKED_KEY, mRetryClicked);
        outState.putInt(AbstractRetryingBasicDialogFragment.WHICH_KEY, mWhich);
    }

    /**
     * Returns the listener to be notified when abort is chosen.
     *
     * @return the abort listener.
     */
    @NonNull
    public abstract DialogInterface.OnClickListener getAbortListener();

    /**
     * Returns the listener to be notified when retry is chosen.
     *
     * @return the retry listener.
     */
    @NonNull
    public abstract DialogInterface.OnClickListener getRetryListener();
}
