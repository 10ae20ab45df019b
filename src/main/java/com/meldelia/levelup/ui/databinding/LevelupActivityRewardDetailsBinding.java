/*
 * Inflates the reward details layout and checks that its two required child views exist. It
 * returns typed references to the root, the fragment container and the network image, or throws a
 * NullPointerException naming the first view it cannot find.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.android.volley.toolbox.NetworkImageView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * Binds the reward details activity layout: the reward's image over the container that holds the
 * details fragment.
 */
public final class LevelupActivityRewardDetailsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout levelupRewardDetailsFragmentContainer;
    public final NetworkImageView levelupRewardDetailsImage;

    public LevelupActivityRewardDetailsBinding(LinearLayout linearLayout, FrameLayout frameLayout,
            NetworkImageView networkImageView) {
        this.rootView = linearLayout;
        this.levelupRewardDetailsFragmentContainer = frameLayout;
        this.levelupRewardDetailsImage = networkImageView;
    }

    public static LevelupActivityRewardDetailsBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attaching, as for a view that is set as a whole screen's content.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupActivityRewardDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only so that fitting layout parameters can be built; attaching is
        // done by the explicit addView next, so z set to true needs a non-null parent.
        View inflate = layoutInflater.inflate(Layout.levelup_activity_reward_details, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i always holds the id looked up last, so the error below names the view that failed:
        // e.g. if the container is found but the image is not, i is the image's id.
        int i = Id.levelup_reward_details_fragment_container;
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(i);
        if (frameLayout != null) {
            i = Id.levelup_reward_details_image;
            NetworkImageView networkImageView = (NetworkImageView) inflate.findViewById(i);
            if (networkImageView != null) {
                // The root is cast to LinearLayout, so the layout's root must be one.
                return new LevelupActivityRewardDetailsBinding((LinearLayout) inflate, frameLayout, networkImageView);
            }
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
