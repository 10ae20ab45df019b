package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.meldelia.levelup.ui.screen.revieworder.ReviewOrderActivity;

import sdk.android.core.ui.screen.revieworder.ReviewOrderEvent;

/**
 * The buttons of an order screen's error dialog: {@code 0} retries, {@code 1} gives up (the
 * review order screen clears the cart).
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
        if (activity instanceof ReviewOrderActivity) {
            ((ReviewOrderActivity) activity).sendEvent(kind == 0
                    ? ReviewOrderEvent.Retry.INSTANCE : ReviewOrderEvent.ClearCart.INSTANCE);
        }
    }
}
