/*
 * Inflates the menu notice layout, whose root element is itself a TextView, and binds it. bind
 * does no child lookups. It exposes the same TextView both as rootView and as noticeText, so
 * changes through either field affect one view.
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

public final class LevelupItemMenuNoticeBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView noticeText;

  public LevelupItemMenuNoticeBinding(@NonNull TextView rootView, @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemMenuNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemMenuNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Attaching happens in the branch below,
    // which requires a non-null parent.
    View root = inflater.inflate(Layout.levelup_item_menu_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupItemMenuNoticeBinding bind(@NonNull View rootView) {
    // A null root fails immediately with a NullPointerException whose message is the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id to look up: the notice text is the root view itself. A root that is not a
    // TextView throws ClassCastException here.
    TextView noticeText = (TextView) rootView;

    return new LevelupItemMenuNoticeBinding((TextView) rootView, noticeText);
  }
}
