/*
 * Shows a single-choice list of state names loaded from a string-array resource and hands the
 * user's choice to a subclass through onStatePicked. onCreate reads the preselected state from the
 * arguments that putStateArgument writes, and loads the labels. onCreateDialog runs after onCreate
 * and uses both fields to check the matching row and wire up the listeners. A tapped row reports
 * its label and dismisses the dialog, while the negative button reports an empty string.
 */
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
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // i stays -1 when no state was passed, and indexOf also yields -1 for a name not among the
    // labels; setSingleChoiceItems treats -1 as no row checked. For example, a selectedState equal
    // to the second label gives i = 1.
    int j = -1;
    int i = j;
    if (selectedState != null) {
      i = Arrays.asList(stateLabels).indexOf(selectedState);
    }
    FragmentActivity activity = requireActivity();
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    ArrayAdapter adapter = new ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_single_choice, stateLabels);
    builder.setTitle(LevelUpStringRes.levelup_state_picker_dialog_title);
    // Reports the tapped state, then closes the dialog.
    DialogInterface.OnClickListener stateClickListener = (dialogInterface, which) -> {
      // An index past the labels is not reported, but the dialog is still dismissed.
      if (which < stateLabels.length) {
        onStatePicked(stateLabels[which]);
      }
      dismiss();
    };
    builder.setSingleChoiceItems(adapter, i, stateClickListener);
    // An empty string tells the subclass that no state was chosen.
    builder.setNegativeButton(LevelUpStringRes.levelup_state_picker_dialog_negative_button, (dialogInterface, which) -> onStatePicked(""));
    AlertDialog dialog = builder.create();
    Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
    return dialog;
  }
  
  /**
   * The bundle becomes the arguments first, and the state is then written under STATE_KEY, where
   * onCreate reads it.
   */
  public final void putStateArgument(Bundle bundle, String state)
  {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    super.setArguments(bundle);
    bundle.putString(STATE_KEY, state);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    String str;
    if (arguments == null) {
      str = null;
    } else {
      str = arguments.getString(STATE_KEY);
    }
    selectedState = str;
    // Both fields must be set here, because onCreateDialog reads stateLabels without a null check.
    String[] labels = getResources().getStringArray(LevelUpArrayRes.levelup_us_states);
    Intrinsics.checkNotNullExpressionValue(labels, "resources.getStringArray….array.levelup_us_states)");
    stateLabels = labels;
  }
  
  public abstract void onStatePicked(String state);
}
