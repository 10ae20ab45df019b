package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * An inflated {@code R.layout.levelup_fragment_recycler_view} layout.
 */
public final class LevelupFragmentRecyclerViewBinding implements ViewBinding {
    /**
     * The only field kept. The recycler view and its title must be found again from this root by
     * callers.
     */
    public final LinearLayout rootView;

    /**
     * Both views are required by inflate and expected non-null, but neither is stored.
     */
    public LevelupFragmentRecyclerViewBinding(LinearLayout rootView, RecyclerView recyclerView, TextView recyclerViewTitle) {
        // Only the root view is kept.
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link LevelupFragmentRecyclerViewBinding} from the provided layout inflater.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @return A new instance of {@link LevelupFragmentRecyclerViewBinding}.
     */
    public static LevelupFragmentRecyclerViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link LevelupFragmentRecyclerViewBinding} from the provided layout inflater. If
     * {@code attachToParent} is true, the inflated layout will be attached to {@code parent}.
     *
     * @param inflater The layout inflater used to inflate the layout.
     * @param parent A parent to attach the inflated layout to, if {@code attachToParent} is true.
     * @param attachToParent If true, attach the inflated layout to {@code parent}.
     * @return A new instance of {@link LevelupFragmentRecyclerViewBinding}.
     */
    public static LevelupFragmentRecyclerViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then attaches if requested, so the root returned is this layout.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(Layout.levelup_fragment_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // ID of the current lookup, reported if that view is missing.
        int id;
        missingId: {
            id = Id.levelup_recycler_view;
            RecyclerView recyclerView = (RecyclerView)root.findViewById(id);
            if (recyclerView != null) {
                id = Id.levelup_recycler_view_title;
                TextView recyclerViewTitle = (TextView)root.findViewById(id);
                if (recyclerViewTitle != null) {
                    // Reached only when both views exist.
                    return new LevelupFragmentRecyclerViewBinding((LinearLayout) root, recyclerView, recyclerViewTitle);
                }
            }
            // Reached when either the list or its title is missing.
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        // Reports the missing resource's full name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
