package app.sdk.lib.ui.fragment.permissions;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.ui.view.CountdownProgressView;

/**
 * The permissions prompt's countdown listener: the accept button only takes taps once the
 * countdown has run out, so a tap meant for an earlier screen cannot grant the permissions.
 */
public final class PermissionsCountdownEndListener implements CountdownProgressView.CountdownListener {

    @NonNull
    private final Fragment fragment;

    @Nullable
    private final View content;

    @Nullable
    private final FragmentActivity activity;

    public PermissionsCountdownEndListener(@NonNull final Fragment fragment,
            @Nullable final View content, @Nullable final FragmentActivity activity) {
        this.fragment = fragment;
        this.content = content;
        this.activity = activity;
    }

    /** Enables the accept button, unless the prompt has gone in the meantime. */
    public void onCountdownEnd() {
        // The countdown can end after the user has left; with no view or activity, a finishing
        // activity or a detached fragment, the button stays disabled.
        if (content == null || activity == null || activity.isFinishing() || !fragment.isAdded()) {
            return;
        }
        // button1 is the platform's id for the positive button; if the content lacks it,
        // findViewById returns null and this throws.
        content.findViewById(android.R.id.button1).setEnabled(true);
    }
}
