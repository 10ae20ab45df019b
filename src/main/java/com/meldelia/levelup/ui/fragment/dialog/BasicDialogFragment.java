package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.levelup.sdk.ui.LevelUpStringRes;

/**
 * OK-only message dialog that can also finish its host activity when it closes.
 */
public class BasicDialogFragment
  extends DialogFragment
{
  public static final String FINISH_ON_DISMISS_KEY = FragmentKeyUtils.getArgumentKey(BasicDialogFragment.class, "finishOnDismiss");
  public static final String MESSAGE_TEXT_KEY = FragmentKeyUtils.getArgumentKey(BasicDialogFragment.class, "messageText");
  public static final String TITLE_TEXT_KEY = FragmentKeyUtils.getArgumentKey(BasicDialogFragment.class, "titleText");
  
  /**
   * The arguments are title, message, and whether to finish the activity on dismiss.
   */
  public static BasicDialogFragment newInstance(CharSequence paramCharSequence1, CharSequence paramCharSequence2, boolean paramBoolean)
  {
    BasicDialogFragment localBasicDialogFragment = new BasicDialogFragment();
    localBasicDialogFragment.putArguments(new Bundle(), paramCharSequence1, paramCharSequence2, paramBoolean);
    return localBasicDialogFragment;
  }
  
  @Override
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    Bundle localBundle = getArguments();
    CharSequence localCharSequence1 = localBundle.getCharSequence(TITLE_TEXT_KEY);
    CharSequence localCharSequence = localBundle.getCharSequence(MESSAGE_TEXT_KEY);
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(requireActivity());
    localBuilder.setTitle(localCharSequence1);
    localBuilder.setMessage(localCharSequence);
    // A null listener means OK just closes the dialog.
    localBuilder.setPositiveButton(LevelUpStringRes.levelup_generic_ok, null);
    return localBuilder.create();
  }
  
  /**
   * Installs the bundle as the arguments, then writes title, message and the finish flag into it.
   * Title and message must be non-null, or onAttach throws.
   */
  public void putArguments(Bundle paramBundle, CharSequence paramCharSequence1, CharSequence paramCharSequence2, boolean paramBoolean)
  {
    super.setArguments(paramBundle);
    paramBundle.putCharSequence(TITLE_TEXT_KEY, paramCharSequence1);
    paramBundle.putCharSequence(MESSAGE_TEXT_KEY, paramCharSequence2);
    paramBundle.putBoolean(FINISH_ON_DISMISS_KEY, paramBoolean);
  }
  
  @Override
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    Bundle localBundle = getArguments();
    if ((localBundle != null) && (localBundle.getCharSequence(TITLE_TEXT_KEY) != null) && (localBundle.getCharSequence(MESSAGE_TEXT_KEY) != null)) {
      return;
    }
    // Both texts are required. The finish flag defaults to false when absent.
    throw new IllegalArgumentException("Fragment arguments must contain title and message text");
  }
  
  @Override
  public void onDismiss(DialogInterface paramDialogInterface)
  {
    super.onDismiss(paramDialogInterface);
    // onAttach guarantees the arguments exist. The activity can already be gone, hence the null
    // check.
    if (getArguments().getBoolean(FINISH_ON_DISMISS_KEY))
    {
      Activity localActivity = getActivity();
      if (localActivity != null) {
        localActivity.finish();
      }
    }
  }
}
