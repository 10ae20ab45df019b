/*
 * Inflates the first table-header item layout and binds its ConstraintLayout root and its header
 * text view. inflate requires the divider view and the text view, checked in that order, and
 * throws with the resource name of the first one missing. The divider is checked but not kept, and
 * the text view is stored as headerText.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.core.design.R;

public final class LevelupItemTableHeader1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView headerText;

  public LevelupItemTableHeader1Binding(@NonNull ConstraintLayout rootView,
      @NonNull View levelupGroupHeaderItemDivider, @NonNull TextView levelupGroupHeaderItemText) {
    this.root = rootView;
    this.headerText = levelupGroupHeaderItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LevelupItemTableHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemTableHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true it is added to parent afterwards,
    // which then must be non-null.
    View root = inflater.inflate(R.layout.levelup_item_table_header_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    // Breaks out with the id of the first view that is missing.
    int id;
    // A missing divider stops the search before the text lookup, and the message then names
    // levelup_group_header_item_divider.
    missingId: {
      id = R.id.levelup_group_header_item_divider;
      View levelupGroupHeaderItemDivider = root.findViewById(id);
      if (levelupGroupHeaderItemDivider == null) {
        break missingId;
      }

      id = R.id.levelup_group_header_item_text;
      TextView levelupGroupHeaderItemText = root.findViewById(id);
      if (levelupGroupHeaderItemText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LevelupItemTableHeader1Binding((ConstraintLayout) root,
          levelupGroupHeaderItemDivider, levelupGroupHeaderItemText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
