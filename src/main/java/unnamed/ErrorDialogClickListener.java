package unnamed;

import android.content.DialogInterface;

import app.shared.core.ui.screens.menuitem.MenuItemAction;

import com.meldelia.levelup.ui.screen.menuitem.view.MenuItemActivity;

/**
 * The buttons of the menu item screen's error dialog: kind 0 retries, kind 1 gives up and leaves
 * the screen.
 */
public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    private final int kind;

    private final MenuItemActivity activity;

    public ErrorDialogClickListener(final int kind, final MenuItemActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (kind == 0) {
            activity.dispatch(new MenuItemAction.RetryClicked());
        } else {
            activity.finish();
        }
    }
}
