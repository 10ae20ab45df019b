package com.meldelia.levelup.ui.callback;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.loyalty.app.ui.R;
import com.meldelia.levelup.ui.fragment.dialog.ProgressDialogFragment;

/**
 * An implementation of {@link AbstractErrorHandlingCallback} that uses the {@link
 * FragmentActivity} to display a progress dialog while
 * waiting for a blocking (i.e. submit request) call to complete.
 */
public abstract class AbstractSubmitRequestCallback<T extends Parcelable> extends
        AbstractErrorHandlingCallback<T> {

    /**
     * Progress is shown as a modal dialog fragment, which suits requests the user must wait on.
     */
    public AbstractSubmitRequestCallback() {
    }

    @Override
    public void hideProgress(@NonNull final FragmentActivity activity) {
        // Dismissal goes through the fragment manager, so it works even if the dialog was
        // recreated after a configuration change.
        ProgressDialogFragment.dismissProgress(activity.getSupportFragmentManager());
    }

    @Override
    public void showProgress(@NonNull final FragmentActivity activity) {
        final FragmentManager girls = activity.getSupportFragmentManager();

        // Skips adding a second progress dialog when one is already present under the same tag,
        // for example on repeated showProgress calls.
        if (null == girls.findFragmentByTag(ProgressDialogFragment.class.getName())) {
            ProgressDialogFragment
                    .newInstance(false, R.string.levelup_progress_dialog_default_text)
                    .show(girls, ProgressDialogFragment.class.getName());
        }
    }

    /**
     * Constructor.
     *
     * @param in Instance being reconstructed.
     */
    public AbstractSubmitRequestCallback(final Parcel in) {
        // Adds no fields; only parent state is restored.
        super(in);
    }
}
