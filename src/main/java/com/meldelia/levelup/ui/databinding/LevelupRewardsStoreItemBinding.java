/*
 * Builds a binding for a rewards store card: it inflates the layout, confirms that the cost
 * Button, the Volley NetworkImageView, the description and the title are present, and keeps the
 * CardView root. Both inflate overloads end in the same checked path. getRoot returns the card. A
 * missing child stops construction with a NullPointerException that names the id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.volley.toolbox.NetworkImageView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupRewardsStoreItemBinding implements ViewBinding {

    public final CardView rootView;

    public LevelupRewardsStoreItemBinding(CardView cardView, Button button, NetworkImageView networkImageView, TextView textView, TextView textView2) {
        this.rootView = cardView;
    }

    /**
     * Inflates without a parent, so the card is returned unattached and is sized by its own params
     * only.
     */
    public static LevelupRewardsStoreItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The parent is passed with attachToRoot false so the card's layout params can be built
     * against it while the method still receives the card itself. It is added to the parent only
     * when z is true, so a null parent is allowed only with z false.
     */
    public static LevelupRewardsStoreItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_rewards_store_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The lookups run in a fixed order: cost, image, description, title. i tracks the id being
        // checked, so the exception below reports the first one that is absent.
        int i = Id.levelup_reward_store_card_cost;
        Button button = (Button) inflate.findViewById(i);
        if (button != null) {
            i = Id.levelup_reward_store_card_image;
            NetworkImageView networkImageView = (NetworkImageView) inflate.findViewById(i);
            if (networkImageView != null) {
                i = Id.levelup_rewards_store_card_description;
                TextView textView = (TextView) inflate.findViewById(i);
                if (textView != null) {
                    i = Id.levelup_rewards_store_card_title;
                    TextView textView2 = (TextView) inflate.findViewById(i);
                    if (textView2 != null) {
                        return new LevelupRewardsStoreItemBinding((CardView) inflate, button, networkImageView, textView, textView2);
                    }
                }
            }
        }
        // If the title alone is missing, i holds the title id here, and the message ends with its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
