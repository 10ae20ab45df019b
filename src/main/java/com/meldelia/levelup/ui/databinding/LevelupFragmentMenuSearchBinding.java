/*
 * Inflates the levelup_fragment_menu_search layout and binds its views: header and detail text, a
 * logo image, a RecyclerView, plus nested bindings for an embedded message container and the
 * platform progress view. The three-argument inflate looks each id up in a fixed order, then hands
 * the found views to the constructor; the single-argument inflate only forwards with a null
 * parent. getRoot returns the ConstraintLayout at the top of the inflated tree.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentMenuSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LevelupLayoutEmbeddedMessageBinding embeddedMessage;

  @NonNull
  public final TextView menuSearchDetailsText;

  @NonNull
  public final TextView menuSearchHeaderText;

  @NonNull
  public final ImageView menuSearchLogo;

  @NonNull
  public final RecyclerView menuSearchRecyclerView;

  /**
   * Nested binding built from the view carrying android.R.id.progress, a platform id rather than
   * one from Id.
   */
  @NonNull
  public final LevelupViewLoadingLargeBinding loading;

  public LevelupFragmentMenuSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LevelupLayoutEmbeddedMessageBinding embeddedMessage,
      @NonNull ConstraintLayout levelupMenuSearchDetailsContainer,
      @NonNull TextView menuSearchDetailsText, @NonNull TextView menuSearchHeaderText,
      @NonNull ImageView menuSearchLogo, @NonNull RecyclerView menuSearchRecyclerView,
      @NonNull LevelupViewLoadingLargeBinding loading) {
    this.rootView = rootView;
    this.embeddedMessage = embeddedMessage;
    this.menuSearchDetailsText = menuSearchDetailsText;
    this.menuSearchHeaderText = menuSearchHeaderText;
    this.menuSearchLogo = menuSearchLogo;
    this.menuSearchRecyclerView = menuSearchRecyclerView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentMenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentMenuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view; passing parent still
    // lets the inflater build layout parameters suited to it.
    View root = inflater.inflate(Layout.levelup_fragment_menu_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Tracks the id currently being looked up so the error path can name whichever view was
    // absent.
    int id;
    missingId: {
      id = Id.levelup_embedded_message_container;
      View embeddedMessage = root.findViewById(id);
      if (embeddedMessage == null) {
        break missingId;
      }
      // bind is called only once the container was found, so the nested binding never receives
      // null from this method.
      LevelupLayoutEmbeddedMessageBinding binding_embeddedMessage = LevelupLayoutEmbeddedMessageBinding.bind(embeddedMessage);

      id = Id.levelup_menu_search_details_container;
      ConstraintLayout levelupMenuSearchDetailsContainer = root.findViewById(id);
      if (levelupMenuSearchDetailsContainer == null) {
        break missingId;
      }

      id = Id.menu_search_details_text;
      TextView menuSearchDetailsText = root.findViewById(id);
      if (menuSearchDetailsText == null) {
        break missingId;
      }

      id = Id.menu_search_header_text;
      TextView menuSearchHeaderText = root.findViewById(id);
      if (menuSearchHeaderText == null) {
        break missingId;
      }

      id = Id.menu_search_logo;
      ImageView menuSearchLogo = root.findViewById(id);
      if (menuSearchLogo == null) {
        break missingId;
      }

      id = Id.menu_search_recycler_view;
      RecyclerView menuSearchRecyclerView = root.findViewById(id);
      if (menuSearchRecyclerView == null) {
        break missingId;
      }

      id = android.R.id.progress;
      View loading = root.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      LevelupViewLoadingLargeBinding binding_loading = LevelupViewLoadingLargeBinding.bind(loading);

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException even though every lookup succeeded.
      return new LevelupFragmentMenuSearchBinding((ConstraintLayout) root,
          binding_embeddedMessage, levelupMenuSearchDetailsContainer, menuSearchDetailsText,
          menuSearchHeaderText, menuSearchLogo, menuSearchRecyclerView, binding_loading);
    }
    // Resources.getResourceName gives the full package:type/entry name, so if, for example, the
    // logo is absent, the message names the menu_search_logo entry.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
