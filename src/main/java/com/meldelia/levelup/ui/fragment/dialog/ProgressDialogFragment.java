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
  
  /**
   * The lookup uses the class name as the tag, so the dialog must be shown under that tag to be
   * found. Does nothing if none is showing.
   */
  public static void dismissProgress(FragmentManager paramFragmentManager)
  {
    ProgressDialogFragment localProgressDialogFragment = (ProgressDialogFragment)paramFragmentManager.findFragmentByTag(ProgressDialogFragment.class.getName());
    if (localProgressDialogFragment != null) {
      localProgressDialogFragment.dismiss();
    }
  }
  
  /**
   * A null text id leaves the key absent, so the default text id applies.
   */
  public static ProgressDialogFragment newInstance(boolean paramBoolean, Integer paramInteger)
  {
    Bundle localBundle = new Bundle();
    if (paramInteger != null) {
      localBundle.putInt(DIALOG_TEXT_RESOURCE_ID_KEY, paramInteger.intValue());
    }
    localBundle.putBoolean(CANCELABLE_KEY, paramBoolean);
    ProgressDialogFragment localProgressDialogFragment = new ProgressDialogFragment();
    localProgressDialogFragment.setArguments(localBundle);
    return localProgressDialogFragment;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Style 2 is STYLE_NO_FRAME, so only the inflated layout is drawn.
    setStyle(2, android.R.style.Theme_Panel);
    paramBundle = getArguments();
    // The dialog stays cancelable unless the arguments explicitly say otherwise.
    boolean bool = true;
    if (paramBundle != null)
    {
      // The text resource id is read but not used.
      getArguments().getInt(DIALOG_TEXT_RESOURCE_ID_KEY, DEFAULT_TEXT_RESOURCE_ID);
      bool = getArguments().getBoolean(CANCELABLE_KEY, true);
    }
    setCancelable(bool);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // The view is not attached to the parent; the dialog hosts it.
    return paramLayoutInflater.inflate(Layout.levelup_fragment_progress_dialog, paramViewGroup, false);
  }
}
