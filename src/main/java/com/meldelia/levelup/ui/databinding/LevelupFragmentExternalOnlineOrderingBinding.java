/*
 * Inflates the external online ordering layout and confirms that it has a content RelativeLayout,
 * a header ImageView and an order button before building the binding. Both inflate overloads
 * finish in bind, which checks those views in that order and throws a NullPointerException with
 * the resource name of the first one absent. The FrameLayout root is kept and returned by getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentExternalOnlineOrderingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public LevelupFragmentExternalOnlineOrderingBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout levelupFragmentContent,
            @NonNull ImageView levelupHeaderImage, @NonNull Button levelupOrderButton) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupFragmentExternalOnlineOrderingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentExternalOnlineOrderingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not the parent, which bind
        // needs; when attachToParent is true the parent must be non-null for addView.
        View root = inflater.inflate(Layout.levelup_fragment_external_online_ordering, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static LevelupFragmentExternalOnlineOrderingBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // findViewById is generic and its result is cast to the declared type, so if this id
            // belonged to a widget other than a RelativeLayout the assignment would throw
            // ClassCastException instead of breaking out.
            id = Id.levelup_fragment_content;
            RelativeLayout levelupFragmentContent = rootView.findViewById(id);
            if (levelupFragmentContent == null) {
                break missingId;
            }

            id = Id.levelup_header_image;
            ImageView levelupHeaderImage = rootView.findViewById(id);
            if (levelupHeaderImage == null) {
                break missingId;
            }

            // The order button is checked last, so it is reported only when the content view and
            // header image are both present.
            id = Id.levelup_order_button;
            Button levelupOrderButton = rootView.findViewById(id);
            if (levelupOrderButton == null) {
                break missingId;
            }

            // Reached once all three views are found; the root must be a FrameLayout or the cast
            // throws ClassCastException.
            return new LevelupFragmentExternalOnlineOrderingBinding((FrameLayout) rootView,
                    levelupFragmentContent, levelupHeaderImage, levelupOrderButton);
        }
        // getResourceName gives a package:type/entry name, so a missing header image produces a
        // message ending in "id/levelup_header_image".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
