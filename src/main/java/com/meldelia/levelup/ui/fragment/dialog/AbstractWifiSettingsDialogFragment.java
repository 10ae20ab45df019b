/*
 * Alert dialog with a caller-supplied title and message that offers to open the system Wi-Fi
 * settings. onAttach rejects arguments that lack either text, so onCreateDialog can read them
 * without null checks. The two buttons delegate to listener objects that receive this fragment.
 * openWifiSettings launches the settings screen, and cancelling the dialog calls the subclass's
 * onSettingsCancelled.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.levelup.sdk.ui.LevelUpStringRes;
import app.levelup.sdk.ui.fragment.dialog.WifiSettingsNegativeClickListener;
import app.levelup.sdk.ui.fragment.dialog.WifiSettingsPositiveClickListener;

public abstract class AbstractWifiSettingsDialogFragment
  extends DialogFragment
{
  public static final String MESSAGE_TEXT_KEY = FragmentKeyUtils.getArgumentKey(AbstractWifiSettingsDialogFragment.class, "messageText");
  public static final String TITLE_TEXT_KEY = FragmentKeyUtils.getArgumentKey(AbstractWifiSettingsDialogFragment.class, "titleText");
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    Bundle arguments = getArguments();
    CharSequence title = arguments.getCharSequence(TITLE_TEXT_KEY);
    CharSequence message = arguments.getCharSequence(MESSAGE_TEXT_KEY);
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
    builder.setTitle(title);
    builder.setMessage(message);
    // Button labels come from the overridable getters, so a subclass can change the text without
    // rebuilding the dialog.
    builder.setPositiveButton(getWifiSettingsButtonResId(), new WifiSettingsPositiveClickListener(this));
    builder.setNegativeButton(getCancelButtonResId(), new WifiSettingsNegativeClickListener(this));
    return builder.create();
  }
  
  public int getCancelButtonResId()
  {
    return LevelUpStringRes.levelup_generic_cancel;
  }
  
  public int getWifiSettingsButtonResId()
  {
    return LevelUpStringRes.levelup_generic_wifi_settings;
  }
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    Bundle arguments = getArguments();
    if ((arguments != null) && (arguments.getCharSequence(TITLE_TEXT_KEY) != null) && (arguments.getCharSequence(MESSAGE_TEXT_KEY) != null)) {
      return;
    }
    // Attach runs before onCreateDialog, so bad arguments fail here rather than showing an empty
    // dialog.
    throw new IllegalArgumentException("Fragment arguments must contain title and message text");
  }
  
  @Override
  public void onCancel(DialogInterface dialog)
  {
    // Runs on back press or an outside tap, not on a button press that merely dismisses.
    onSettingsCancelled();
  }
  
  public abstract void onSettingsCancelled();
  
  public void openWifiSettings()
  {
    // Request code 1 identifies the settings result when it returns to this fragment.
    startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 1);
  }
}
