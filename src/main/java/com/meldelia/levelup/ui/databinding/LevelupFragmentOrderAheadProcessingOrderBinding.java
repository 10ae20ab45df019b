/*
 * Inflates the order-ahead processing-order layout and checks that five views exist before it
 * returns a binding rooted in a ConstraintLayout: the animation block, the dismiss button, the
 * error icon, the network message and the update text. Callers use either inflate overload. The
 * one-argument form inflates detached, and the three-argument form can also add the root to a
 * parent. Any absent view stops inflation with a NullPointerException that names the missing
 * resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentOrderAheadProcessingOrderBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it, so this is the view a fragment or parent
   * attaches.
   */
  public final ConstraintLayout rootView;

  public LevelupFragmentOrderAheadProcessingOrderBinding(ConstraintLayout rootView,
      ConstraintLayout root, LevelupProcessingOrderAnimationBinding levelupProcessingOrderAnimation,
      Button levelupProcessingOrderDismissButton,
      ImageView levelupProcessingOrderErrorIcon,
      TextView levelupProcessingOrderNetworkMessage,
      TextView levelupProcessingOrderUpdateText) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentOrderAheadProcessingOrderBinding inflate(
      LayoutInflater inflater) {
    // With a null parent the attach branch is skipped, so the returned root belongs to no view
    // group.
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentOrderAheadProcessingOrderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it never attaches by itself; a given parent still
    // supplies layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(Layout.levelup_fragment_order_ahead_processing_order, parent, false);
    // If attachToParent is true and parent is null, addView throws, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast runs before any lookup, so a layout whose root is not a ConstraintLayout fails with
    // ClassCastException rather than a missing-view error.
    ConstraintLayout rootView = (ConstraintLayout) root;
    // id always holds the last ID looked up, so after control leaves the labeled block it names
    // the view that was absent.
    int id;
    missingId: {
      View levelupProcessingOrderAnimation;
      id = Id.levelup_processing_order_animation;
      levelupProcessingOrderAnimation = root.findViewById(id);
      // If the animation container is absent, control falls past this if and out of the block with
      // id still set to the animation ID, and reaches the throw below.
      if (levelupProcessingOrderAnimation != null) {
        // The nested layout is bound as soon as its container is found, before the remaining four
        // views are checked.
        LevelupProcessingOrderAnimationBinding binding_levelupProcessingOrderAnimation = LevelupProcessingOrderAnimationBinding.bind(levelupProcessingOrderAnimation);
        id = Id.levelup_processing_order_dismiss_button;
        Button levelupProcessingOrderDismissButton = root.findViewById(id);
        if (levelupProcessingOrderDismissButton == null) {
          break missingId;
        }

        id = Id.levelup_processing_order_error_icon;
        ImageView levelupProcessingOrderErrorIcon = root.findViewById(id);
        if (levelupProcessingOrderErrorIcon == null) {
          break missingId;
        }

        id = Id.levelup_processing_order_network_message;
        TextView levelupProcessingOrderNetworkMessage = root.findViewById(id);
        if (levelupProcessingOrderNetworkMessage == null) {
          break missingId;
        }

        id = Id.levelup_processing_order_update_text;
        TextView levelupProcessingOrderUpdateText = root.findViewById(id);
        if (levelupProcessingOrderUpdateText == null) {
          break missingId;
        }

        return new LevelupFragmentOrderAheadProcessingOrderBinding((ConstraintLayout) root, rootView,
            binding_levelupProcessingOrderAnimation, levelupProcessingOrderDismissButton,
            levelupProcessingOrderErrorIcon, levelupProcessingOrderNetworkMessage,
            levelupProcessingOrderUpdateText);
      }
    }
    // Reached only when a lookup returned null; for example, a missing dismiss button leaves id at
    // the dismiss button ID, and its full resource name goes into the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
