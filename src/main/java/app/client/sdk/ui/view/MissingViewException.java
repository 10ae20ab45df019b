package app.client.sdk.ui.view;

import android.app.Activity;

/**
 * A view that a screen needs is missing from its layout.
 */
public final class MissingViewException extends IllegalStateException {

    public MissingViewException(final Activity activity, final int id) {
        // For an id unknown to the resources, getResourceName throws Resources.NotFoundException
        // instead of building this message.
        super("Missing required view with ID: " //$NON-NLS-1$
                + activity.getResources().getResourceName(id) + " in " //$NON-NLS-1$
                + activity.getClass().getName());
    }
}
