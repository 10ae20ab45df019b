package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * An inflated {@code R.layout.levelup_fragment_purchase_reward_details} layout.
 */
public final class LevelupFragmentPurchaseRewardDetailsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot(). The cast in inflate assumes the layout's
     * top-level element is a LinearLayout.
     */
    public final LinearLayout rootView;

    /**
     * The {@code R.id.levelup_purchase_reward_details_button} view.
     */
    public final Button button;

    /**
     * The {@code R.id.levelup_purchase_reward_details_cost} view.
     */
    public final TextView cost;

    /**
     * The {@code R.id.levelup_purchase_reward_details_description} view.
     */
    public final TextView description;

    /**
     * The {@code R.id.levelup_purchase_reward_details_info} view.
     */
    public final LinearLayout info;

    /**
     * The {@code R.id.levelup_purchase_reward_details_title} view.
     */
    public final TextView title;

    /**
     * Stores the views found by inflate. Every argument is expected to be non-null, because
     * inflate only calls this after each lookup succeeds.
     */
    public LevelupFragmentPurchaseRewardDetailsBinding(LinearLayout rootView, Button button, TextView cost, TextView description, LinearLayout info, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.cost = cost;
        this.description = description;
        this.info = info;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link LevelupFragmentPurchaseRewardDetailsBinding} from the provided layout
     * inflater.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @return A new instance of {@link LevelupFragmentPurchaseRewardDetailsBinding}.
     */
    public static LevelupFragmentPurchaseRewardDetailsBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link LevelupFragmentPurchaseRewardDetailsBinding} from the provided layout
     * inflater. If {@code attachToParent} is true, the inflated layout will be attached to
     * {@code parent}.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @param parent A parent to attach the inflated layout to, if {@code attachToParent} is true.
     * @param attachToParent If true, attach the inflated layout to {@code parent}.
     * @return A new instance of {@link LevelupFragmentPurchaseRewardDetailsBinding}.
     */
    public static LevelupFragmentPurchaseRewardDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and attaches afterwards. This way the returned
        // root is the layout itself rather than the parent. If attachToParent is true, parent must
        // not be null or addView throws.
        View root = inflater.inflate(Layout.levelup_fragment_purchase_reward_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Holds the ID of the most recent lookup, so a failure can name the exact view that was
        // missing.
        int id;
        // Lookups run in a fixed order and stop at the first null. Only a fully resolved set of
        // views builds a binding. Reordering them changes which ID is reported when several are
        // missing.
        missingId: {
            id = Id.levelup_purchase_reward_details_button;
            Button button = (Button)root.findViewById(id);
            if (button != null) {
                id = Id.levelup_purchase_reward_details_cost;
                TextView cost = (TextView)root.findViewById(id);
                if (cost != null) {
                    id = Id.levelup_purchase_reward_details_description;
                    TextView description = (TextView)root.findViewById(id);
                    if (description != null) {
                        id = Id.levelup_purchase_reward_details_info;
                        LinearLayout info = (LinearLayout)root.findViewById(id);
                        if (info != null) {
                            id = Id.levelup_purchase_reward_details_title;
                            TextView title = (TextView)root.findViewById(id);
                            if (title != null) {
                                return new LevelupFragmentPurchaseRewardDetailsBinding((LinearLayout) root, button, cost, description, info, title);
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; id still holds that view's ID.
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        // Throws even when attachToParent was true, in which case the root has already been added
        // to parent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
