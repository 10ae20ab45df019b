/*
 * Alert telling the user the app must be updated: OK opens the app's store page, and Cancel
 * finishes the host activity. newInstance resolves the title and message from the given context,
 * formatting the app name into the message. onAttach requires both strings before onCreateDialog
 * reads them. The fragment is its own click listener for both buttons.
 */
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
  
  public static UpdateRequiredDialogFragment newInstance(Context context)
  {
    Bundle arguments = new Bundle();
    arguments.putString(TITLE_TEXT_KEY, context.getString(LevelUpStringRes.levelup_error_dialog_title_upgrade));
    // The app name string is the single format argument substituted into the update message.
    arguments.putString(MESSAGE_TEXT_KEY, context.getString(LevelUpStringRes.levelup_error_dialog_msg_update_format, new Object[] { context.getString(LevelUpStringRes.app_name) }));
    UpdateRequiredDialogFragment fragment = new UpdateRequiredDialogFragment();
    fragment.setArguments(arguments);
    return fragment;
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
    // Both buttons share this fragment as listener; onClick tells them apart by the which value.
    builder.setPositiveButton(LevelUpStringRes.levelup_generic_ok, this);
    builder.setNegativeButton(LevelUpStringRes.levelup_generic_cancel, this);
    builder.setMessage(getArguments().getString(MESSAGE_TEXT_KEY));
    builder.setTitle(getArguments().getString(TITLE_TEXT_KEY));
    return builder.create();
  }
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    Bundle arguments = getArguments();
    // Both texts must be present as strings, since onCreateDialog reads them with getString.
    if ((arguments != null) && (arguments.getString(MESSAGE_TEXT_KEY) != null) && (arguments.getString(TITLE_TEXT_KEY) != null)) {
      return;
    }
    throw new IllegalArgumentException("Fragment arguments must contain title and message text");
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The positive button opens the store page built from this app's package name.
    if (DialogInterface.BUTTON_POSITIVE == which)
    {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      // The store URL format receives this app's package name as its argument, so the page shown
      // is this app's own listing.
      intent.setData(Uri.parse(getString(LevelUpStringRes.levelup_app_store_url_format, new Object[] { requireContext().getPackageName() })));
      // Activities above an existing instance of the target are cleared.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // The activity is not finished on this path, so it stays behind the store page.
      requireActivity().startActivity(intent);
    }
    else if (DialogInterface.BUTTON_NEGATIVE == which)
    {
      // Declining the update finishes the host activity; any other button id does nothing.
      requireActivity().finish();
    }
  }
}
