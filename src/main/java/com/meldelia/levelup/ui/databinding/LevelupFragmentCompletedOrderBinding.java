/*
 * Inflates the completed-order layout and holds its root, recycler view and two nested bindings in
 * typed fields. The three-argument inflate builds the tree, optionally attaches it to the parent,
 * then checks each required child in order and builds the binding only if all are present; getRoot
 * hands back the stored root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentCompletedOrderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView levelupCompletedOrderRecyclerView;
    public final LevelupLayoutEmbeddedMessageBinding levelupEmbeddedMessageContainer;
    public final LevelupViewLoadingLargeBinding progress;

    public LevelupFragmentCompletedOrderBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, LevelupLayoutEmbeddedMessageBinding levelupLayoutEmbeddedMessageBinding, LevelupViewLoadingLargeBinding levelupViewLoadingLargeBinding) {
        this.rootView = constraintLayout;
        this.levelupCompletedOrderRecyclerView = recyclerView;
        this.levelupEmbeddedMessageContainer = levelupLayoutEmbeddedMessageBinding;
        this.progress = levelupViewLoadingLargeBinding;
    }

    public static LevelupFragmentCompletedOrderBinding inflate(LayoutInflater layoutInflater) {
        // A null parent and false give a detached root with no parent layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentCompletedOrderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is fixed at false so that attaching happens only through addView below;
        // with z true the parent must be non-null.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_completed_order, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i tracks the ID of the latest lookup, so a failure reports the first missing view; if
        // the embedded message container is absent, i is left at that ID.
        int i = Id.levelup_completed_order_recycler_view;
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(i);
        if (recyclerView != null) {
            i = Id.levelup_embedded_message_container;
            View findViewById = inflate.findViewById(i);
            if (findViewById != null) {
                LevelupLayoutEmbeddedMessageBinding bind = LevelupLayoutEmbeddedMessageBinding.bind(findViewById);
                i = android.R.id.progress;
                View findViewById2 = inflate.findViewById(i);
                if (findViewById2 != null) {
                    // The cast requires the layout's top element to be a ConstraintLayout.
                    return new LevelupFragmentCompletedOrderBinding((ConstraintLayout) inflate, recyclerView, bind, LevelupViewLoadingLargeBinding.bind(findViewById2));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
