/*
 * Message dialog with a single OK button that can also finish the host activity when it goes away.
 * newInstance packs the title, message and finish flag into arguments through putArguments.
 * onAttach refuses a missing title or message, onCreateDialog builds the alert from them, and
 * onDismiss reads the flag.
 */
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

public class BasicDialogFragment
  extends DialogFragment
{
  public static final String FINISH_ON_DISMISS_KEY = FragmentKeyUtils.getArgumentKey(BasicDialogFragment.class, "finishOnDismiss");
  public static final String MESSAGE_TEXT_KEY = FragmentKeyUtils.getArgumentKey(BasicDialogFragment.class, "messageText");
  public static final String TITLE_TEXT_KEY = FragmentKeyUtils.getArgumentKey(BasicDialogFragment.class, "titleText");
  
  public static BasicDialogFragment newInstance(CharSequence title, CharSequence message, boolean finishOnDismiss)
  {
    BasicDialogFragment fragment = new BasicDialogFragment();
    fragment.putArguments(new Bundle(), title, message, finishOnDismiss);
    return fragment;
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    Bundle arguments = getArguments();
    CharSequence title = arguments.getCharSequence(TITLE_TEXT_KEY);
    CharSequence message = arguments.getCharSequence(MESSAGE_TEXT_KEY);
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
    builder.setTitle(title);
    builder.setMessage(message);
    // A null listener means OK only closes the dialog, which still leads to onDismiss.
    builder.setPositiveButton(LevelUpStringRes.levelup_generic_ok, null);
    return builder.create();
  }
  
  public void putArguments(Bundle arguments, CharSequence title, CharSequence message, boolean finishOnDismiss)
  {
    // The bundle is set as the arguments before it is filled, so every key below lands in the
    // fragment's arguments.
    super.setArguments(arguments);
    arguments.putCharSequence(TITLE_TEXT_KEY, title);
    arguments.putCharSequence(MESSAGE_TEXT_KEY, message);
    arguments.putBoolean(FINISH_ON_DISMISS_KEY, finishOnDismiss);
  }
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    Bundle arguments = getArguments();
    // Title and message are both required; the finish flag is optional and reads as false when
    // absent.
    if ((arguments != null) && (arguments.getCharSequence(TITLE_TEXT_KEY) != null) && (arguments.getCharSequence(MESSAGE_TEXT_KEY) != null)) {
      return;
    }
    throw new IllegalArgumentException("Fragment arguments must contain title and message text");
  }
  
  @Override
  public void onDismiss(DialogInterface dialog)
  {
    super.onDismiss(dialog);
    // getArguments is not null-checked here because onAttach has already required it. Any way of
    // closing the dialog, OK or back, finishes the activity when the flag is true.
    if (getArguments().getBoolean(FINISH_ON_DISMISS_KEY))
    {
      Activity activity = getActivity();
      // The activity can be null if the fragment is already detached.
      if (activity != null) {
        activity.finish();
      }
    }
  }
}
