/*
 * Inflates a delivery progress item and exposes its ConstraintLayout root plus nine child views:
 * error, avatar and bar images, and arrival time, courier, order and progress texts. The
 * three-argument inflate finds each child by ID in a fixed order inside a labeled block. It stops
 * at the first null result and throws with that ID's resource name, so an instance built by
 * inflate never holds a null field. The one-argument inflate delegates with no parent and
 * attachToParent false.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadCompletedOrderDeliveryProgressItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * ImageView found by the delivery error ID; its type comes from the local variable it is
     * assigned to, so a view of another class there throws ClassCastException.
     */
    public final ImageView levelupOrderAheadCompletedOrderDeliveryError;

    public final TextView levelupOrderAheadCompletedOrderDeliveryProgressArrivalTime;

    public final TextView levelupOrderAheadCompletedOrderDeliveryProgressArrivalTimeSubtitle;

    public final ImageView levelupOrderAheadCompletedOrderDeliveryProgressAvatar;

    /**
     * Found as an ImageView, not a ProgressBar, so progress is shown by whatever drawable the
     * caller sets.
     */
    public final ImageView levelupOrderAheadCompletedOrderDeliveryProgressBar;

    public final TextView levelupOrderAheadCompletedOrderDeliveryProgressCourierSubtitle;

    public final TextView levelupOrderAheadCompletedOrderDeliveryProgressCourierTitle;

    public final TextView levelupOrderAheadCompletedOrderDeliveryProgressOrder;

    public final TextView levelupOrderAheadCompletedOrderDeliveryProgressText;

    /**
     * Stores each view as given without checks; inflate is the path that guarantees none is null.
     */
    public LevelupOrderAheadCompletedOrderDeliveryProgressItemBinding(
        ConstraintLayout rootView,
        ImageView levelupOrderAheadCompletedOrderDeliveryError,
        TextView levelupOrderAheadCompletedOrderDeliveryProgressArrivalTime,
        TextView levelupOrderAheadCompletedOrderDeliveryProgressArrivalTimeSubtitle,
        ImageView levelupOrderAheadCompletedOrderDeliveryProgressAvatar,
        ImageView levelupOrderAheadCompletedOrderDeliveryProgressBar,
        TextView levelupOrderAheadCompletedOrderDeliveryProgressCourierSubtitle,
        TextView levelupOrderAheadCompletedOrderDeliveryProgressCourierTitle,
        TextView levelupOrderAheadCompletedOrderDeliveryProgressOrder,
        TextView levelupOrderAheadCompletedOrderDeliveryProgressText) {
        this.rootView = rootView;
        this.levelupOrderAheadCompletedOrderDeliveryError = levelupOrderAheadCompletedOrderDeliveryError;
        this.levelupOrderAheadCompletedOrderDeliveryProgressArrivalTime = levelupOrderAheadCompletedOrderDeliveryProgressArrivalTime;
        this.levelupOrderAheadCompletedOrderDeliveryProgressArrivalTimeSubtitle = levelupOrderAheadCompletedOrderDeliveryProgressArrivalTimeSubtitle;
        this.levelupOrderAheadCompletedOrderDeliveryProgressAvatar = levelupOrderAheadCompletedOrderDeliveryProgressAvatar;
        this.levelupOrderAheadCompletedOrderDeliveryProgressBar = levelupOrderAheadCompletedOrderDeliveryProgressBar;
        this.levelupOrderAheadCompletedOrderDeliveryProgressCourierSubtitle = levelupOrderAheadCompletedOrderDeliveryProgressCourierSubtitle;
        this.levelupOrderAheadCompletedOrderDeliveryProgressCourierTitle = levelupOrderAheadCompletedOrderDeliveryProgressCourierTitle;
        this.levelupOrderAheadCompletedOrderDeliveryProgressOrder = levelupOrderAheadCompletedOrderDeliveryProgressOrder;
        this.levelupOrderAheadCompletedOrderDeliveryProgressText = levelupOrderAheadCompletedOrderDeliveryProgressText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no parent layout parameters and is not
     * attached anywhere.
     */
    public static LevelupOrderAheadCompletedOrderDeliveryProgressItemBinding inflate(
        LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelupOrderAheadCompletedOrderDeliveryProgressItemBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the view is added below, so root always
        // stays the item's own ConstraintLayout rather than the parent.
        View root = inflater.inflate(Layout.levelup_order_ahead_completed_order_delivery_progress_item, parent, false);
        if (attachToParent) {
            // Runs before the lookups, so a missing child still leaves the view added to parent
            // when the exception is thrown.
            parent.addView(root);
        }
        int id;
        // Lookups run in the order the fields are declared. For example, if only the arrival time
        // subtitle is absent, id holds that subtitle's ID when the break runs, the message names
        // it, and the avatar, bar and later lookups are never reached.
        missingId: {
            id = Id.levelup_order_ahead_completed_order_delivery_error;
            ImageView levelupOrderAheadCompletedOrderDeliveryError = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderDeliveryError == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_delivery_progress_arrival_time;
            TextView levelupOrderAheadCompletedOrderDeliveryProgressArrivalTime = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderDeliveryProgressArrivalTime == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_delivery_progress_arrival_time_subtitle;
            TextView levelupOrderAheadCompletedOrderDeliveryProgressArrivalTimeSubtitle = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderDeliveryProgressArrivalTimeSubtitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_delivery_progress_avatar;
            ImageView levelupOrderAheadCompletedOrderDeliveryProgressAvatar = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderDeliveryProgressAvatar == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_delivery_progress_bar;
            ImageView levelupOrderAheadCompletedOrderDeliveryProgressBar = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderDeliveryProgressBar == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_delivery_progress_courier_subtitle;
            TextView levelupOrderAheadCompletedOrderDeliveryProgressCourierSubtitle = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderDeliveryProgressCourierSubtitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_delivery_progress_courier_title;
            TextView levelupOrderAheadCompletedOrderDeliveryProgressCourierTitle = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderDeliveryProgressCourierTitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_delivery_progress_order;
            TextView levelupOrderAheadCompletedOrderDeliveryProgressOrder = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderDeliveryProgressOrder == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_delivery_progress_text;
            TextView levelupOrderAheadCompletedOrderDeliveryProgressText = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderDeliveryProgressText == null) {
                break missingId;
            }

            // The root cast is the only type check for the root; a non-ConstraintLayout root
            // throws ClassCastException after all nine lookups succeed.
            return new LevelupOrderAheadCompletedOrderDeliveryProgressItemBinding((ConstraintLayout) root, levelupOrderAheadCompletedOrderDeliveryError, levelupOrderAheadCompletedOrderDeliveryProgressArrivalTime, levelupOrderAheadCompletedOrderDeliveryProgressArrivalTimeSubtitle, levelupOrderAheadCompletedOrderDeliveryProgressAvatar, levelupOrderAheadCompletedOrderDeliveryProgressBar, levelupOrderAheadCompletedOrderDeliveryProgressCourierSubtitle, levelupOrderAheadCompletedOrderDeliveryProgressCourierTitle, levelupOrderAheadCompletedOrderDeliveryProgressOrder, levelupOrderAheadCompletedOrderDeliveryProgressText);
        }
        // getResourceName turns the integer ID back into its full package, type and entry name, so
        // the message shows a readable name rather than a number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
