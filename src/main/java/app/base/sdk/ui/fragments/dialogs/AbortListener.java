package app.base.sdk.ui.fragments.dialogs;

import android.content.DialogInterface;

import com.meldelia.levelup.ui.fragment.dialog.AbstractRetryingBasicDialogFragment;

/**
 * The abort button of a retrying dialog: it records the choice, which the dialog acts on once it
 * is dismissed.
 */
public final class AbortListener implements DialogInterface.OnClickListener {

    private final AbstractRetryingBasicDialogFragment fragment;

    public AbortListener(final AbstractRetryingBasicDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Clears the retry flag so only one choice stands when the dialog is dismissed; which
        // keeps the button pressed.
        fragment.mAbortClicked = true;
        fragment.mRetryClicked = false;
        fragment.mWhich = which;
    }
}
