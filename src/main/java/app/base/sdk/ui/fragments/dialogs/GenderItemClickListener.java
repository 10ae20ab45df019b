package app.base.sdk.ui.fragments.dialogs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.meldelia.levelup.ui.fragment.dialog.AbstractGenderPickerDialogFragment;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A row of the gender list: the last row, when custom genders are on, opens the field to type one
 * in; any other row closes it and becomes the picked gender.
 */
public final class GenderItemClickListener implements AdapterView.OnItemClickListener {

    private final AbstractGenderPickerDialogFragment fragment;
    private final String[] labels;
    private final EditText customEntry;

    public GenderItemClickListener(final AbstractGenderPickerDialogFragment fragment,
            final String[] labels, final EditText customEntry) {
        this.fragment = fragment;
        this.labels = labels;
        this.customEntry = customEntry;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // The last row is the custom entry only while custom genders are on; otherwise it is an
        // ordinary row. labels needs one entry per row, in row order.
        if (fragment.mCustomGenderEnabled && position == labels.length - 1) {
            customEntry.setVisibility(View.VISIBLE);
            FragmentKeyUtils.focusAndShowKeyboard(customEntry);
        } else {
            // Hiding the field and the keyboard undoes an earlier tap on the custom row.
            customEntry.setVisibility(View.GONE);
            FragmentKeyUtils.hideKeyboard(customEntry);
            // The picked label becomes the dialog's label, which its OK button reports.
            fragment.requireArguments().putString(
                    AbstractGenderPickerDialogFragment.GENDER_LABEL_KEY, labels[position]);
        }
    }
}
