package app.base.sdk.ui.fragments.dialogs;

import android.content.DialogInterface;

import com.meldelia.levelup.ui.fragment.dialog.AbstractRetryingBasicDialogFragment;

/**
 * The retry button of a retrying dialog: it records the choice, which the dialog acts on once it
 * is dismissed.
 */
public final class RetryListener implements DialogInterface.OnClickListener {

    private final AbstractRetryingBasicDialogFragment fragment;

    public RetryListener(final AbstractRetryingBasicDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Clears the abort flag so only one choice stands when the dialog is dismissed; which
        // keeps the button pressed.
        fragment.mRetryClicked = true;
        fragment.mAbortClicked = false;
        fragment.mWhich = which;
    }
}
