/*
 * Inflates the list header layout, whose root element is itself a TextView, and binds it. bind
 * does no id lookup. It passes the root as both constructor arguments, so the header text and the
 * root are the same view.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupListItemHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public LevelupListItemHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, which throws if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(Layout.levelup_list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupListItemHeaderBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header is the root itself; a root that is not a TextView throws ClassCastException here.
    TextView header = (TextView) rootView;

    return new LevelupListItemHeaderBinding((TextView) rootView, header);
  }
}
