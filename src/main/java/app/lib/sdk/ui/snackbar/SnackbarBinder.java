package app.lib.sdk.ui.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.main.core.ui.widget.binder.DeveloperMenuBinder;

/**
 * Shows a screen's messages in a snackbar over the views of the screen's binder. When the
 * message offers an action and the user takes it, the listener is told with {@link #ACTION}.
 *
 * @param <T> the kind of screen binder it shows over.
 */
public final class SnackbarBinder<T extends DeveloperMenuBinder> extends DeveloperMenuBinder {

    /** The event the listener gets when the user takes the message's action. */
    public static final Object ACTION = new Object();

    private final T target;

    public SnackbarBinder(final T target) {
        this.target = target;
    }

    @Override
    public View getRoot() {
        return target.getRoot();
    }

    /** Shows the message; with an action label, the user can take the action. */
    public void show(final CharSequence message, final CharSequence actionLabel) {
        // The snackbar attaches by walking up from the target's root, so it appears over that
        // screen's views; it stays up for the long duration.
        final Snackbar snackbar = Snackbar.make(getRoot(), message, Snackbar.LENGTH_LONG);
        if (actionLabel != null) {
            // With no action label, no button is added, so ACTION is never reported for that
            // message.
            snackbar.setAction(actionLabel, view -> report(ACTION));
        }
        snackbar.show();
    }
}
