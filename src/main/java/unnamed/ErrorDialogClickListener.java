package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import app.shared.core.ui.screens.menuitem.MenuItemAction;

import com.meldelia.levelup.ui.screen.menuitem.view.MenuItemActivity;
import com.meldelia.levelup.ui.screen.revieworder.ReviewOrderActivity;

import sdk.android.core.ui.screen.revieworder.ReviewOrderEvent;

/**
 * The buttons of an order screen's error dialog: kind 0 retries, kind 1 gives up (the menu item
 * screen is left, the review order screen clears the cart).
 */
public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    private final int kind;

    private final Activity activity;

    public ErrorDialogClickListener(final int kind, final Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The review order screen is checked first. Any other activity must be a MenuItemActivity
        // when kind is 0, or the cast throws.
        if (activity instanceof ReviewOrderActivity) {
            ((ReviewOrderActivity) activity).sendEvent(kind == 0
                    ? ReviewOrderEvent.Retry.INSTANCE : ReviewOrderEvent.ClearCart.INSTANCE);
        } else if (kind == 0) {
            ((MenuItemActivity) activity).dispatch(new MenuItemAction.RetryClicked());
        } else {
            // Any kind but 0 gives up. The pressed button (which) is ignored; only the kind given
            // to the constructor decides.
            activity.finish();
        }
    }
}
