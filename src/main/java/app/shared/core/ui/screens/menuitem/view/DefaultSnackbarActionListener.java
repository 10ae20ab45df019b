package app.shared.core.ui.screens.menuitem.view;

import android.view.View;

/**
 * The listener a snackbar's action is first given so that the action shows; the screen then puts
 * its own listener on the action's button.
 */
public final class DefaultSnackbarActionListener implements View.OnClickListener {

    /**
     * It keeps no state, so one instance serves every snackbar.
     */
    public static final DefaultSnackbarActionListener INSTANCE = new DefaultSnackbarActionListener();

    private DefaultSnackbarActionListener() {
    }

    /**
     * Does nothing, so no tap is handled until the screen sets its own listener.
     */
    @Override
    public void onClick(final View view) {
        // Replaced by the screen's listener.
    }
}
