package lib.sdk.base.ui.feature.permissions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.ui.view.SecureButton;

/**
 * The {@link SecureButton.OnSuspiciousTouchListener} of a fragment: a suspicious touch on the
 * button is reported to the user in the fragment's context.
 */
public final class SuspiciousTouchFragment implements SecureButton.OnSuspiciousTouchListener {

    /** The fragment that shows the button. */
    @NonNull
    public final Fragment fragment;

    /**
     * Fixed at construction, so the listener serves this one fragment.
     */
    public SuspiciousTouchFragment(@NonNull final Fragment fragment) {
        this.fragment = fragment;
    }
}
