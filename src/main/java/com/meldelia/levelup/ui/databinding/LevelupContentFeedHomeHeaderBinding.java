/*
 * Inflates the home content-feed header layout and binds its ConstraintLayout root, a title
 * TextView and a status block. That block is a nested ConstraintLayout holding a status title and
 * status text. The three-argument inflate checks four child ids in turn and builds the binding
 * only when all four resolve. The failure path names the first missing one, so a returned binding
 * never holds null views.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupContentFeedHomeHeaderBinding implements ViewBinding {

    /**
     * The root ConstraintLayout of the header, returned by getRoot.
     */
    public final ConstraintLayout headerLayout;

    public final TextView headerStatus;

    /**
     * A ConstraintLayout nested inside the root that is expected to contain the status title and
     * status text.
     */
    public final ConstraintLayout headerStatusLayout;

    public final TextView headerStatusTitle;

    public final TextView headerTitle;

    public LevelupContentFeedHomeHeaderBinding(ConstraintLayout rootView, TextView headerStatus,
            ConstraintLayout headerStatusLayout, TextView headerStatusTitle,
            TextView headerTitle) {
        this.headerLayout = rootView;
        this.headerStatus = headerStatus;
        this.headerStatusLayout = headerStatusLayout;
        this.headerStatusTitle = headerStatusTitle;
        this.headerTitle = headerTitle;
    }

    @Override
    public View getRoot() {
        return headerLayout;
    }

    public static LevelupContentFeedHomeHeaderBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent, so the header is inflated detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    public static LevelupContentFeedHomeHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is forced off during inflation so the parent only contributes layout params; the
        // attach step below runs when attachToParent is true and requires a non-null parent.
        View root = inflater.inflate(Layout.levelup_content_feed_home_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run status, status layout, status title, then title; whichever fails first
        // leaves its id here for the message below.
        int id = Id.header_status;
        TextView headerStatus = (TextView) root.findViewById(id);
        if (headerStatus != null) {
            id = Id.header_status_layout;
            ConstraintLayout headerStatusLayout = (ConstraintLayout) root.findViewById(id);
            if (headerStatusLayout != null) {
                id = Id.header_status_title;
                TextView headerStatusTitle = (TextView) root.findViewById(id);
                if (headerStatusTitle != null) {
                    id = Id.header_title;
                    TextView headerTitle = (TextView) root.findViewById(id);
                    if (headerTitle != null) {
                        // The cast requires the inflated root to be a ConstraintLayout, otherwise
                        // ClassCastException is thrown before the binding exists.
                        return new LevelupContentFeedHomeHeaderBinding((ConstraintLayout) root, headerStatus, headerStatusLayout, headerStatusTitle, headerTitle);
                    }
                }
            }
        }
        // The id still held after a failed check is converted to its full resource name for the
        // NullPointerException text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
