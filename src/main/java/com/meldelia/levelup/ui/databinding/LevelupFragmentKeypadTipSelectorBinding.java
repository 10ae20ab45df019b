/*
 * Inflates the keypad tip selector layout and checks that its required child views are present
 * before returning a binding around the layout's root. The two inflate overloads share one path:
 * the one-argument form passes no parent and does not attach, and the three-argument form
 * inflates, attaches if asked, and then looks up the views one by one in a fixed order. The first
 * view that is not found stops the lookups and becomes a NullPointerException that names that
 * view's resource. So a caller either gets a binding whose root is a ConstraintLayout or an
 * exception.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * Implements ViewBinding so callers can reach the inflated root through getRoot without knowing
 * its concrete layout type.
 */
public final class LevelupFragmentKeypadTipSelectorBinding implements ViewBinding {
  /**
   * Root of the inflated layout; inflate passes this same ConstraintLayout both here and as
   * levelupKeypad.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every argument is annotated non-null; inflate calls this only after all of its lookups have
   * succeeded.
   */
  public LevelupFragmentKeypadTipSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button1, @NonNull ConstraintLayout levelupKeypad,
      @NonNull ConstraintLayout levelupKeypadContainer,
      @NonNull TextView levelupKeypadHeaderText, @NonNull Button levelupKeypadKey0,
      @NonNull Button levelupKeypadKey1, @NonNull Button levelupKeypadKey2,
      @NonNull Button levelupKeypadKey3, @NonNull Button levelupKeypadKey4,
      @NonNull Button levelupKeypadKey5, @NonNull Button levelupKeypadKey6,
      @NonNull Button levelupKeypadKey7, @NonNull Button levelupKeypadKey8,
      @NonNull Button levelupKeypadKey9, @NonNull ImageButton levelupKeypadKeyBackspace,
      @NonNull Guideline levelupKeypadLeftGuideline,
      @NonNull Guideline levelupKeypadRightGuideline, @NonNull EditText text1) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout given to the constructor.
    return rootView;
  }

  @NonNull
  public static LevelupFragmentKeypadTipSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentKeypadTipSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; any attaching is done separately just below.
    View root = inflater.inflate(Layout.levelup_fragment_keypad_tip_selector, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException before any lookup runs.
      parent.addView(root);
    }
    // Holds the id being looked up; it is set before each search, so a break leaves the id of the
    // failing view here.
    int id;
    // Leaving this block means a required child view was not found; id names it.
    missingId: {
      // Each step sets id first and then searches. For example, if levelup_keypad_key_5 is absent,
      // id already equals Id.levelup_keypad_key_5 when the break runs, so the message names that
      // key.
      id = android.R.id.button1;
      Button button1 = root.findViewById(android.R.id.button1);
      if (button1 == null) {
        break missingId;
      }

      // The root itself is the keypad, so it is cast instead of searched for; a root of another
      // type throws ClassCastException here rather than the missing-view exception.
      ConstraintLayout levelupKeypad = (ConstraintLayout) root;

      id = Id.levelup_keypad_container;
      ConstraintLayout levelupKeypadContainer = root.findViewById(id);
      if (levelupKeypadContainer == null) {
        break missingId;
      }

      id = Id.levelup_keypad_header_text;
      TextView levelupKeypadHeaderText = root.findViewById(id);
      if (levelupKeypadHeaderText == null) {
        break missingId;
      }

      id = Id.levelup_keypad_key_0;
      Button levelupKeypadKey0 = root.findViewById(id);
      if (levelupKeypadKey0 == null) {
        break missingId;
      }

      id = Id.levelup_keypad_key_1;
      Button levelupKeypadKey1 = root.findViewById(id);
      if (levelupKeypadKey1 == null) {
        break missingId;
      }

      id = Id.levelup_keypad_key_2;
      Button levelupKeypadKey2 = root.findViewById(id);
      if (levelupKeypadKey2 == null) {
        break missingId;
      }

      id = Id.levelup_keypad_key_3;
      Button levelupKeypadKey3 = root.findViewById(id);
      if (levelupKeypadKey3 == null) {
        break missingId;
      }

      id = Id.levelup_keypad_key_4;
      Button levelupKeypadKey4 = root.findViewById(id);
      if (levelupKeypadKey4 == null) {
        break missingId;
      }

      id = Id.levelup_keypad_key_5;
      Button levelupKeypadKey5 = root.findViewById(id);
      if (levelupKeypadKey5 == null) {
        break missingId;
      }

      id = Id.levelup_keypad_key_6;
      Button levelupKeypadKey6 = root.findViewById(id);
      if (levelupKeypadKey6 == null) {
        break missingId;
      }

      id = Id.levelup_keypad_key_7;
      Button levelupKeypadKey7 = root.findViewById(id);
      if (levelupKeypadKey7 == null) {
        break missingId;
      }

      id = Id.levelup_keypad_key_8;
      Button levelupKeypadKey8 = root.findViewById(id);
      if (levelupKeypadKey8 == null) {
        break missingId;
      }

      id = Id.levelup_keypad_key_9;
      Button levelupKeypadKey9 = root.findViewById(id);
      if (levelupKeypadKey9 == null) {
        break missingId;
      }

      id = Id.levelup_keypad_key_backspace;
      // findViewById is generic, so if the view at this id is not an ImageButton, this assignment
      // throws ClassCastException; the digit keys are matched as Buttons instead.
      ImageButton levelupKeypadKeyBackspace = root.findViewById(id);
      if (levelupKeypadKeyBackspace == null) {
        break missingId;
      }

      id = Id.levelup_keypad_left_guideline;
      // Layout guidelines are looked up like any other view and must also be present.
      Guideline levelupKeypadLeftGuideline = root.findViewById(id);
      if (levelupKeypadLeftGuideline == null) {
        break missingId;
      }

      id = Id.levelup_keypad_right_guideline;
      Guideline levelupKeypadRightGuideline = root.findViewById(id);
      if (levelupKeypadRightGuideline == null) {
        break missingId;
      }

      id = android.R.id.text1;
      // Uses the platform id android.R.id.text1, and the view there must be an EditText.
      EditText text1 = root.findViewById(android.R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast root goes in both as the binding's
      // root and as levelupKeypad.
      return new LevelupFragmentKeypadTipSelectorBinding(levelupKeypad, button1,
          levelupKeypad, levelupKeypadContainer, levelupKeypadHeaderText, levelupKeypadKey0,
          levelupKeypadKey1, levelupKeypadKey2, levelupKeypadKey3, levelupKeypadKey4,
          levelupKeypadKey5, levelupKeypadKey6, levelupKeypadKey7, levelupKeypadKey8,
          levelupKeypadKey9, levelupKeypadKeyBackspace, levelupKeypadLeftGuideline,
          levelupKeypadRightGuideline, text1);
    }
    // getResourceName turns the recorded id into its package:type/entry name, so the message shows
    // a readable name instead of a number.
    String missingId = root.getResources().getResourceName(id);
    // The exception goes to the caller of inflate, and no binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
