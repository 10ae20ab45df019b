package common.sdk.shared.ui.view;

import android.app.Activity;

/**
 * Thrown when a screen's layout lacks a view that its code needs.
 */
public final class ViewNotFoundException extends IllegalStateException {

    /**
     * The id must be a resource id; for an unknown id getResourceEntryName throws its own
     * exception in place of this one.
     */
    public ViewNotFoundException(final Activity activity, final int id) {
        super(activity.getClass().getName() + "'s layout has no view "
                + activity.getResources().getResourceEntryName(id));
    }
}
