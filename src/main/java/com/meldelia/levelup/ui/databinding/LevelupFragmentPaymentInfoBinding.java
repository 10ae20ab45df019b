/*
 * Inflates the payment info screen and collects an embedded message block, a recycler view and a
 * large loading view beneath a ConstraintLayout root. The two nested blocks are wrapped in their
 * own binding classes through bind, while the recycler is kept as a plain view. inflate either
 * returns a complete binding or throws a NullPointerException that names the first view it could
 * not find.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentPaymentInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Exposed as a binding so callers reach the embedded message's children without searching the
   * tree again.
   */
  public final LevelupLayoutEmbeddedMessageBinding embeddedMessage;

  public final RecyclerView recyclerView;

  /**
   * Comes from the view with the platform progress ID, wrapped by the large loading binding.
   */
  public final LevelupViewLoadingLargeBinding loading;

  public LevelupFragmentPaymentInfoBinding(ConstraintLayout rootView,
      LevelupLayoutEmbeddedMessageBinding levelupEmbeddedMessageContainer,
      ConstraintLayout root, RecyclerView levelupPaymentInfoRecyclerView,
      LevelupViewLoadingLargeBinding progress) {
    this.rootView = rootView;
    this.embeddedMessage = levelupEmbeddedMessageContainer;
    this.recyclerView = levelupPaymentInfoRecyclerView;
    this.loading = progress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentPaymentInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentPaymentInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_fragment_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      View levelupEmbeddedMessageContainer;
      id = Id.levelup_embedded_message_container;
      levelupEmbeddedMessageContainer = root.findViewById(id);
      // When the embedded message container is absent, the if is skipped and the block ends
      // normally with id still holding that container's ID, which the throw below reports.
      if (levelupEmbeddedMessageContainer != null) {
        LevelupLayoutEmbeddedMessageBinding binding_levelupEmbeddedMessageContainer = LevelupLayoutEmbeddedMessageBinding.bind(levelupEmbeddedMessageContainer);
        // The root cast comes after the first lookup, so a layout whose root is not a
        // ConstraintLayout fails with ClassCastException only once the message container has been
        // found.
        ConstraintLayout rootView = (ConstraintLayout) root;
        id = Id.levelup_payment_info_recycler_view;
        RecyclerView levelupPaymentInfoRecyclerView = root.findViewById(id);
        if (levelupPaymentInfoRecyclerView == null) {
          break missingId;
        }

        id = android.R.id.progress;
        View progress = root.findViewById(id);
        if (progress == null) {
          break missingId;
        }
        LevelupViewLoadingLargeBinding binding_progress = LevelupViewLoadingLargeBinding.bind(progress);

        // rootView fills both the rootView and root parameters, since both refer to the same top
        // view.
        return new LevelupFragmentPaymentInfoBinding(rootView,
            binding_levelupEmbeddedMessageContainer, rootView, levelupPaymentInfoRecyclerView,
            binding_progress);
      }
    }
    // For example, a missing recycler leaves id at the recycler ID, so that name appears in the
    // exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
