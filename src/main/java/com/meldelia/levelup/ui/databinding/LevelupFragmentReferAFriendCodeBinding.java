/*
 * Inflates the refer-a-friend code layout, confirms that its three identified child views are
 * present, and wraps the layout root for callers. The one-argument inflate forwards to the
 * three-argument form with no parent. That form inflates, attaches if asked, then runs the ID
 * checks in a labeled block, so a missing view ends in a NullPointerException naming its ID
 * instead of a partly built binding.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.core.ui.view.LevelUpCodeView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentReferAFriendCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LevelupFragmentReferAFriendCodeBinding(@NonNull FrameLayout rootView,
      @NonNull LevelUpCodeView levelupCode, @NonNull LinearLayout levelupFragmentContent,
      @NonNull TextView text2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentReferAFriendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentReferAFriendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching by hand below keeps the returned view
    // the layout's own root rather than the parent.
    View root = inflater.inflate(Layout.levelup_fragment_refer_a_friend_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = Id.levelup_code;
      LevelUpCodeView levelupCode = root.findViewById(id);
      if (levelupCode == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = root.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      return new LevelupFragmentReferAFriendCodeBinding((FrameLayout) root, levelupCode,
          levelupFragmentContent, text2);
    }
    // This line is reached only by a break, so id holds the failed lookup. For example, if
    // levelup_code is found but levelup_fragment_content is not, the message names
    // levelup_fragment_content.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
