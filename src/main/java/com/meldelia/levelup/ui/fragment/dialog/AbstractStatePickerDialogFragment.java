package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import client.util.common.base.helpers.FragmentKeyUtils;
import app.levelup.sdk.ui.LevelUpArrayRes;
import app.levelup.sdk.ui.LevelUpStringRes;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractStatePickerDialogFragment
  extends DialogFragment
{
  public static final String STATE_KEY = FragmentKeyUtils.getArgumentKey(AbstractStatePickerDialogFragment.class, "state");
  public String selectedState;
  public String[] stateLabels;
  
  @Override
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    // -1 means no row is preselected. indexOf also returns -1 when the saved state is not in
    // stateLabels, so an unknown state shows an empty selection.
    int j = -1;
    int i = j;
    if (selectedState != null) {
      // stateLabels is filled in onCreate, which runs before onCreateDialog, so it is not null
      // here.
      i = Arrays.asList(stateLabels).indexOf(selectedState);
    }
    FragmentActivity localActivity = requireActivity();
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(localActivity);
    ArrayAdapter localArrayAdapter = new ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_single_choice, stateLabels);
    localBuilder.setTitle(LevelUpStringRes.levelup_state_picker_dialog_title);
    // Reports the tapped state, then closes the dialog.
    DialogInterface.OnClickListener localStateClickListener = (paramDialogInterface, paramInt) -> {
      // An index past the labels reports nothing, but the dialog is still dismissed.
      if (paramInt < stateLabels.length) {
        onStatePicked(stateLabels[paramInt]);
      }
      dismiss();
    };
    localBuilder.setSingleChoiceItems(localArrayAdapter, i, localStateClickListener);
    // Cancel reports an empty string rather than null, so onStatePicked always receives a non-null
    // value.
    localBuilder.setNegativeButton(LevelUpStringRes.levelup_state_picker_dialog_negative_button, (paramDialogInterface, paramInt) -> onStatePicked(""));
    AlertDialog localAlertDialog = localBuilder.create();
    Intrinsics.checkNotNullExpressionValue(localAlertDialog, "builder.create()");
    return localAlertDialog;
  }
  
  /**
   * Installs the bundle as the fragment arguments and stores the state to preselect. A null state
   * leaves no row selected.
   */
  public final void putStateArgument(Bundle paramBundle, String paramString)
  {
    Intrinsics.checkNotNullParameter(paramBundle, "bundle");
    super.setArguments(paramBundle);
    paramBundle.putString(STATE_KEY, paramString);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Bundle localBundle = getArguments();
    String str;
    if (localBundle == null) {
      str = null;
    } else {
      str = localBundle.getString(STATE_KEY);
    }
    selectedState = str;
    // Labels come from a resource array, so their order is the order of the rows.
    String[] arrayOfString = getResources().getStringArray(LevelUpArrayRes.levelup_us_states);
    Intrinsics.checkNotNullExpressionValue(arrayOfString, "resources.getStringArray….array.levelup_us_states)");
    stateLabels = arrayOfString;
  }
  
  public abstract void onStatePicked(String paramString);
}
