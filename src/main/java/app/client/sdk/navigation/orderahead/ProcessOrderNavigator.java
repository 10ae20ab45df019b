package app.client.sdk.navigation.orderahead;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.meldelia.levelup.ui.screen.completedorder.view.CompletedOrderActivity;

import app.client.core.ui.screen.completedorder.model.CompletedOrderArgument;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Opens the screens the order processing screen leads to; each closes the processing screen.
 */
public final class ProcessOrderNavigator {

    /** The processing screen. */
    @NonNull
    public final Activity activity;

    public ProcessOrderNavigator(@NonNull final Activity activity) {
        this.activity = activity;
    }

    /** Opens the completed order's details. */
    public void openCompletedOrder(@NonNull final CompletedOrderArgument argument) {
        final Intent intent = FragmentKeyUtils.getActivityIntent(activity,
                Strings.levelup_activity_completed_order);
        // The details are started before finish, so the processing screen leaves the back stack
        // and Back from the details does not return to it.
        activity.startActivity(CompletedOrderActivity.createIntent(intent, argument));
        activity.finish();
    }

    /** Opens ordering again, so the user can change the order. */
    public void openOrderAhead() {
        // As with the details, finish follows the start, so Back from ordering skips the
        // processing screen.
        activity.startActivity(FragmentKeyUtils.getActivityIntent(activity,
                Strings.levelup_activity_order_ahead));
        activity.finish();
    }

    /** Closes the processing screen: there is nothing to process. */
    public void close() {
        // Only finishes: Back lands on the screen under the processing one.
        activity.finish();
    }
}
