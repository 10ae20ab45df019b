/*
 * Frameless progress indicator drawn from a layout. newInstance stores a cancel flag and an
 * optional text resource id in the arguments. onCreate applies the style and the cancel flag.
 * dismissProgress finds the dialog by a tag equal to this class's fully qualified name, so it only
 * works for an instance shown under that tag.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.ui.resources.generated.Layout;
import app.levelup.sdk.ui.LevelUpStringRes;

public final class ProgressDialogFragment
  extends DialogFragment
{
  public static final String CANCELABLE_KEY = FragmentKeyUtils.getArgumentKey(ProgressDialogFragment.class, "cancelable");
  public static final int DEFAULT_TEXT_RESOURCE_ID = LevelUpStringRes.levelup_progress_dialog_default_text;
  public static final String DIALOG_TEXT_RESOURCE_ID_KEY = FragmentKeyUtils.getArgumentKey(ProgressDialogFragment.class, "mDialogTextResourceId");
  
  public static void dismissProgress(FragmentManager fragmentManager)
  {
    // If no fragment has that tag, because none is showing or it was shown under another tag, the
    // call does nothing.
    ProgressDialogFragment fragment = (ProgressDialogFragment)fragmentManager.findFragmentByTag(ProgressDialogFragment.class.getName());
    if (fragment != null) {
      fragment.dismiss();
    }
  }
  
  public static ProgressDialogFragment newInstance(boolean cancelable, Integer dialogTextResourceId)
  {
    Bundle arguments = new Bundle();
    // A null id leaves the key absent, so a later read falls back to DEFAULT_TEXT_RESOURCE_ID.
    if (dialogTextResourceId != null) {
      arguments.putInt(DIALOG_TEXT_RESOURCE_ID_KEY, dialogTextResourceId.intValue());
    }
    arguments.putBoolean(CANCELABLE_KEY, cancelable);
    ProgressDialogFragment fragment = new ProgressDialogFragment();
    fragment.setArguments(arguments);
    return fragment;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // No frame: only the inflated layout is drawn.
    setStyle(STYLE_NO_FRAME, android.R.style.Theme_Panel);
    Bundle arguments = getArguments();
    // Without arguments the dialog stays cancelable; newInstance(false, null) yields false here.
    boolean cancelable = true;
    if (arguments != null)
    {
      // The text resource id is read but not used.
      getArguments().getInt(DIALOG_TEXT_RESOURCE_ID_KEY, DEFAULT_TEXT_RESOURCE_ID);
      cancelable = getArguments().getBoolean(CANCELABLE_KEY, true);
    }
    setCancelable(cancelable);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the DialogFragment puts the returned view into its dialog
    // itself.
    return inflater.inflate(Layout.levelup_fragment_progress_dialog, container, false);
  }
}
