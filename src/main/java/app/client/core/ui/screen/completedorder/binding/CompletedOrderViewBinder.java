/*
 * Inflates the completed order layout, keeps its views and draws a view state into them; the done
 * button is reported through the binder's report channel as EVENT_DONE, which the click listener
 * matches. With no order, only the message view is shown, worded as loading or as an error by the
 * state's failed flag. With an order, the message is hidden and the number, location and ready
 * time are filled in.
 */
package app.client.core.ui.screen.completedorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.orderahead.CompletedOrder;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import app.client.core.ui.screen.completedorder.viewmodel.CompletedOrderViewModel;
import app.main.core.ui.widget.binder.DeveloperMenuBinder;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;

/**
 * The completed order screen's views: the order's number, where it is and when it was ready,
 * and the done button (reported as {@link #EVENT_DONE}).
 */
public final class CompletedOrderViewBinder extends DeveloperMenuBinder {

    /** The user is done with the screen. */
    public static final String EVENT_DONE = "done";

    private final View root;
    private final TextView number;
    private final TextView location;
    private final TextView readyTime;
    private final TextView message;

    public CompletedOrderViewBinder(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container) {
        // Inflated without attaching to the container, so the caller attaches the view it gets
        // from getRoot.
        root = inflater.inflate(Layout.levelup_fragment_completed_order, container, false);
        number = root.findViewById(Id.levelup_completed_order_number);
        location = root.findViewById(Id.levelup_completed_order_location);
        readyTime = root.findViewById(Id.levelup_completed_order_ready_time);
        message = root.findViewById(Id.levelup_completed_order_message);
        final Button done = root.findViewById(Id.levelup_completed_order_done);
        done.setOnClickListener(view -> report(EVENT_DONE));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Shows the state. */
    public void show(@NonNull final CompletedOrderViewModel.ViewState state) {
        final CompletedOrder order = state.order;
        // A null order covers both loading and failure: failed false gives the loading text,
        // failed true the error text.
        if (order == null) {
            message.setText(state.failed ? Strings.levelup_completed_order_error
                    : Strings.levelup_completed_order_loading);
            message.setVisibility(View.VISIBLE);
            return;
        }
        message.setVisibility(View.GONE);
        number.setText(root.getResources().getString(Strings.levelup_completed_order_number,
                order.getOrderNumber()));
        location.setText(order.getLocationTitle() + "\n" + order.getLocationSubtitle());
        // With a null readyTime the ready-time view keeps whatever text it had. Otherwise the time
        // is a short US-locale time in the device's zone, so a moment at 14:05 local reads as 2:05
        // PM.
        if (state.readyTime != null) {
            readyTime.setText(root.getResources().getString(Strings.levelup_completed_order_ready_at,
                    DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US)
                            .format(new Date(state.readyTime))));
        }
    }
}
