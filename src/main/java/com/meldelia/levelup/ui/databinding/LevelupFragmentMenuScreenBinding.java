/*
 * Inflates the levelup_fragment_menu_screen layout and resolves its child views into final fields,
 * so a caller can reach them without repeated lookups. The three-argument inflate does all the
 * work and feeds the constructor, while the one-argument overload delegates with no parent. The
 * views under the embedded message container id and android.R.id.progress are wrapped in nested
 * bindings through their bind methods rather than stored directly. If any looked-up id is absent,
 * inflate throws instead of returning a partly filled binding.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentMenuScreenBinding implements ViewBinding {
  /**
   * Holds the inflated layout root, which inflate casts to ConstraintLayout, so the layout's top
   * element must be of that type or the cast fails.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding made from the view found under Id.levelup_embedded_message_container, not
   * that view itself.
   */
  @NonNull
  public final LevelupLayoutEmbeddedMessageBinding embeddedMessage;

  @NonNull
  public final LinearLayout levelupMenuScreenBanner;

  @NonNull
  public final TextView levelupMenuScreenMessage;

  @NonNull
  public final RecyclerView levelupMenuScreenRecyclerView;

  @NonNull
  public final TextView levelupMenuScreenWarnings;

  @NonNull
  public final LevelupViewLoadingLargeBinding loading;

  public LevelupFragmentMenuScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LevelupLayoutEmbeddedMessageBinding embeddedMessage,
      @NonNull LinearLayout levelupMenuScreenBanner, @NonNull TextView levelupMenuScreenMessage,
      @NonNull RecyclerView levelupMenuScreenRecyclerView,
      @NonNull TextView levelupMenuScreenWarnings,
      @NonNull LevelupViewLoadingLargeBinding loading) {
    this.rootView = rootView;
    this.embeddedMessage = embeddedMessage;
    this.levelupMenuScreenBanner = levelupMenuScreenBanner;
    this.levelupMenuScreenMessage = levelupMenuScreenMessage;
    this.levelupMenuScreenRecyclerView = levelupMenuScreenRecyclerView;
    this.levelupMenuScreenWarnings = levelupMenuScreenWarnings;
    this.loading = loading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentMenuScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent-derived layout parameters and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentMenuScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent; the parent, if given, only supplies layout parameters, and attaching happens just
    // below.
    View root = inflater.inflate(Layout.levelup_fragment_menu_screen, parent, false);
    if (attachToParent) {
      // Dereferences parent, so callers that pass attachToParent as true must also pass a non-null
      // parent.
      parent.addView(root);
    }
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and because id was
    // set just before that lookup it names the missing view; lookups run top to bottom and stop at
    // the first miss.
    missingId: {
      id = Id.levelup_embedded_message_container;
      View embeddedMessage = root.findViewById(id);
      if (embeddedMessage == null) {
        break missingId;
      }
      LevelupLayoutEmbeddedMessageBinding binding_embeddedMessage = LevelupLayoutEmbeddedMessageBinding.bind(embeddedMessage);

      id = Id.levelup_menu_screen_banner;
      LinearLayout levelupMenuScreenBanner = root.findViewById(id);
      if (levelupMenuScreenBanner == null) {
        break missingId;
      }

      id = Id.levelup_menu_screen_message;
      TextView levelupMenuScreenMessage = root.findViewById(id);
      if (levelupMenuScreenMessage == null) {
        break missingId;
      }

      id = Id.levelup_menu_screen_recycler_view;
      RecyclerView levelupMenuScreenRecyclerView = root.findViewById(id);
      if (levelupMenuScreenRecyclerView == null) {
        break missingId;
      }

      id = Id.levelup_menu_screen_warnings;
      TextView levelupMenuScreenWarnings = root.findViewById(id);
      if (levelupMenuScreenWarnings == null) {
        break missingId;
      }

      id = android.R.id.progress;
      View loading = root.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      LevelupViewLoadingLargeBinding binding_loading = LevelupViewLoadingLargeBinding.bind(loading);

      return new LevelupFragmentMenuScreenBinding((ConstraintLayout) root, binding_embeddedMessage,
          levelupMenuScreenBanner, levelupMenuScreenMessage, levelupMenuScreenRecyclerView,
          levelupMenuScreenWarnings, binding_loading);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
