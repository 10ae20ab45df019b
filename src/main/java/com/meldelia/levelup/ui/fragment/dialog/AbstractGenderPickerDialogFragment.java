package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import shared.client.sdk.ui.ArrayRes;
import app.sdk.base.ui.BoolResources;
import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;
import app.base.sdk.ui.fragments.dialogs.GenderItemClickListener;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.text.StringsKt;

import java.util.Arrays;

/**
 * A {@link DialogFragment} which lets users choose their gender from a list of choices.
 */
public abstract class AbstractGenderPickerDialogFragment extends DialogFragment {
    /**
     * The key used to identify the {@link java.lang.String} holding which gender item was selected.
     */
    public static final String GENDER_LABEL_KEY = FragmentKeyUtils.getArgumentKey(
            AbstractGenderPickerDialogFragment.class, "genderLabel");
    /**
     * Whether or not custom gender selection is enabled.
     */
    public boolean mCustomGenderEnabled;
    /**
     * The gender list. The positive button reads its checked position.
     */
    public ListView mList;

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // This is read before getGenderLabels runs, because that method uses the flag to choose
        // two labels or the full array.
        mCustomGenderEnabled = getResources().getBoolean(BoolResources.levelup_enable_custom_gender_selection);

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        final View root = LayoutInflater.from(getContext()).inflate(
                Layout.levelup_fragment_gender_picker, null);

        final EditText customEntry = root.findViewById(Id.levelup_custom_gender_entry);
        mList = (ListView) root.findViewById(Id.levelup_gender_list);

        // This is the same view as customEntry; both names refer to the custom text field.
        final EditText et = (EditText) root.findViewById(Id.levelup_custom_gender_entry);
        final String[] items = getGenderLabels();

        final ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_single_choice, items);
        mList.setAdapter(mArrayAdapter);
        // The listener gets the same items array that the adapter shows, so positions match the
        // labels.
        mList.setOnItemClickListener(new GenderItemClickListener(this, items, et));

        /*
         * Automatically check the right selection if we're coming back to this
         * dialog.
         */
        {
            final Bundle args = getArguments();
            final String genderLabel = args != null ? args
                    .getString(AbstractGenderPickerDialogFragment.GENDER_LABEL_KEY) : null;
            if (genderLabel != null) {
                // If there is a selected gender, look for the gender in the list
                // of gender labels.
                final int indexOfGender = FragmentKeyUtils.indexOfString(items, genderLabel);

                // If the stored label is found among the presets, that row is checked.
                if (indexOfGender >= 0) {
                    // If the gender string was found in the list, check it.
                    mList.setItemChecked(indexOfGender, true);
                } else if (!StringsKt.isBlank(genderLabel) && mCustomGenderEnabled) {
                    // The selected gender was not found in the list, and the
                    // string was not blank. Check the custom selection and
                    // preset the selection with the given string.
                    mList.setItemChecked(mList.getAdapter().getCount() - 1, true);
                    et.setVisibility(View.VISIBLE);
                    et.setText(genderLabel);
                }

                // The adapter is refreshed so the checked state and any shown custom field are
                // drawn.
                mArrayAdapter.notifyDataSetChanged();
            }
        }

        builder.setView(root);

        builder.setTitle(StringRes.levelup_gender_picker_dialog_title);
        builder.setPositiveButton(
                StringRes.levelup_gender_picker_dialog_button_positive,
                new DialogInterface.OnClickListener() {
                    public void onClick(@NonNull final DialogInterface dialog,
                            final int id) {
                        final String[] genderLabels = getGenderLabels();
                        final int index = mList.getCheckedItemPosition();
                        String newLabel = null;
                        final Bundle args = getArguments();
                        final String oldLabel = args != null ? args
                                .getString(
                                        AbstractGenderPickerDialogFragment.GENDER_LABEL_KEY)
                                : null;

                        // The last position means custom. Blank text leaves newLabel null, so null
                        // is reported.
                        if (mCustomGenderEnabled && index == genderLabels.length - 1) {
                            final String customString = customEntry.getText().toString();

                            if (!StringsKt.isBlank(customString)) {
                                newLabel = customString;
                            }
                            onGenderPicked(newLabel);
                        } else if (index >= 0) {
                            // For a preset row, the label passed on is the one from the arguments,
                            // not genderLabels[index].
                            onGenderPicked(oldLabel);
                        } else {
                            // If nothing is checked, null is reported.
                            onGenderPicked(null);
                        }

                        // Make sure the keyboard gets dismissed when the
                        // gender is selected.
                        FragmentKeyUtils.hideKeyboard(root);
                    }
                });

        builder.setNegativeButton(
                StringRes.levelup_gender_picker_dialog_button_negative,
                new DialogInterface.OnClickListener() {
                    public void onClick(@NonNull final DialogInterface dialog,
                            final int id) {
                        onGenderPicked(null);

                        // Make sure the keyboard gets dismissed.
                        FragmentKeyUtils.hideKeyboard(root);
                    }
                });

        return builder.create();
    }

    /**
     * Adds a given String to some Bundle, for use when showing this {@link AbstractGenderPickerDialogFragment}.
     *
     * @param bundle The bundle for the gender dialog fragment.
     * @param genderString The String, if chosen.
     */
    public final void putGender(@NonNull final Bundle bundle, @Nullable final String genderString) {
        // The arguments are set before the label is put. The bundle is shared, so the label is
        // still seen later.
        super.setArguments(bundle);

        bundle.putString(GENDER_LABEL_KEY, genderString);
    }


    /**
     * Returns the first two labels when custom gender is off, or the whole array when it is on.
     * Fewer than two labels throws.
     */
    public String[] getGenderLabels() {
        final String[] genderLabels = getResources().getStringArray(
                ArrayRes.levelup_gender_labels);
        final String[] result;

        if (!mCustomGenderEnabled) {
            // Keep only the first two labels, dropping the custom entry.
            final int length = genderLabels.length;
            // This explicit check runs because copyOfRange would silently pad with nulls rather
            // than throw when the array is shorter.
            if (2 > length) {
                throw new IndexOutOfBoundsException("toIndex (2) is greater than size (" + length + ").");
            }
            result = Arrays.copyOfRange(genderLabels, 0, 2);
        } else {
            result = genderLabels;
        }

        return result;
    }

    /**
     * Called once the gender is picked.
     *
     * @param gender the new gender, or null if none.
     */
    public abstract void onGenderPicked(String gender);
}
