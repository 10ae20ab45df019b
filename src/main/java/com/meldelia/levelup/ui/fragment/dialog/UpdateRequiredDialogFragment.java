package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.levelup.sdk.ui.LevelUpStringRes;

public final class UpdateRequiredDialogFragment
  extends DialogFragment
  implements DialogInterface.OnClickListener
{
  public static final String MESSAGE_TEXT_KEY = FragmentKeyUtils.getArgumentKey(UpdateRequiredDialogFragment.class, "messageText");
  public static final String TITLE_TEXT_KEY = FragmentKeyUtils.getArgumentKey(UpdateRequiredDialogFragment.class, "titleText");
  
  /**
   * The message has the app name formatted into it. Both strings are resolved now, using the given
   * context.
   */
  public static UpdateRequiredDialogFragment newInstance(Context paramContext)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString(TITLE_TEXT_KEY, paramContext.getString(LevelUpStringRes.levelup_error_dialog_title_upgrade));
    localBundle.putString(MESSAGE_TEXT_KEY, paramContext.getString(LevelUpStringRes.levelup_error_dialog_msg_update_format, new Object[] { paramContext.getString(LevelUpStringRes.app_name) }));
    UpdateRequiredDialogFragment localUpdateRequiredDialogFragment = new UpdateRequiredDialogFragment();
    localUpdateRequiredDialogFragment.setArguments(localBundle);
    return localUpdateRequiredDialogFragment;
  }
  
  @Override
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(requireActivity());
    // Both buttons route to onClick below, which branches on the button id.
    localBuilder.setPositiveButton(LevelUpStringRes.levelup_generic_ok, this);
    localBuilder.setNegativeButton(LevelUpStringRes.levelup_generic_cancel, this);
    String str = getArguments().getString(MESSAGE_TEXT_KEY);
    localBuilder.setMessage(str);
    str = getArguments().getString(TITLE_TEXT_KEY);
    localBuilder.setTitle(str);
    return localBuilder.create();
  }
  
  @Override
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    Bundle localBundle = getArguments();
    // Title and message must both be present, or the dialog would show blank text.
    if ((localBundle != null) && (localBundle.getString(MESSAGE_TEXT_KEY) != null) && (localBundle.getString(TITLE_TEXT_KEY) != null)) {
      return;
    }
    throw new IllegalArgumentException("Fragment arguments must contain title and message text");
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // -1 is DialogInterface.BUTTON_POSITIVE. It opens the store page built from this app's package
    // name.
    if (-1 == paramInt)
    {
      Intent localIntent = new Intent("android.intent.action.VIEW");
      localIntent.addCategory("android.intent.category.BROWSABLE");
      localIntent.setData(Uri.parse(getString(LevelUpStringRes.levelup_app_store_url_format, new Object[] { requireContext().getPackageName() })));
      // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance of the
      // target are cleared.
      localIntent.addFlags(67108864);
      requireActivity().startActivity(localIntent);
    }
    else if (-2 == paramInt)
    {
      // -2 is BUTTON_NEGATIVE. Declining the update finishes the host activity; any other button
      // id does nothing.
      requireActivity().finish();
    }
  }
}
