/*
 * Shows a dialog with a month picker and a year picker for an expiration date, and on OK passes
 * the picked year and month to the fragment registered under the stored parent tag. mMonth and
 * mYear carry the selection across the lifecycle: onCreate fills them from saved state or
 * arguments, onCreateDialog uses them to preset the pickers, and onSaveInstanceState copies the
 * pickers back into them before saving. The OK handler casts this fragment to
 * ExpirationDatePickerDialogFragment, so it assumes that subclass.
 */
package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;
import lib.shared.base.ui.dialog.picker.ExpirationDateListener;
import client.util.common.base.helpers.FragmentKeyUtils;

public abstract class AbstractExpirationDatePickerDialogFragment extends AbstractExpirationDateDialogFragment {
    /**
     * The saved state key for the month.
     */
    public static final String MONTH_KEY_SAVED =
            FragmentKeyUtils.getStateKey(AbstractExpirationDatePickerDialogFragment.class, "mMonth");
    /**
     * The saved state key for the year.
     */
    public static final String YEAR_KEY_SAVED =
            FragmentKeyUtils.getStateKey(AbstractExpirationDatePickerDialogFragment.class, "mYear");
    /**
     * The month component of the expiration date.
     */
    public int mMonth;
    /**
     * The month picker.
     */
    public NumberPicker mMonthPicker;
    /**
     * The year component of the expiration date.
     */
    public int mYear;
    /**
     * The year picker.
     */
    public NumberPicker mYearPicker;

    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Activity activity = requireActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final View view = LayoutInflater.from(activity).inflate(
                Layout.levelup_fragment_expiration_date_picker, null);

        builder.setView(view);
        builder.setTitle(StringRes.levelup_cc_add_expiration_date_dialog_title);

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull final DialogInterface dialog, final int which) {
                // Calling cancel on the dialog, rather than dismiss, lets the fragment's cancel
                // handling run before the dialog closes.
                AbstractExpirationDatePickerDialogFragment.this.requireDialog().cancel();
            }
        });

        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                final int year = mYearPicker.getValue();
                // The month value is 1-based because the picker range is 1 to 12; for example,
                // value 3 shows monthEntries[2], whose label was built with month index 2 and
                // prints 3.
                final int month = mMonthPicker.getValue();
                final ExpirationDatePickerDialogFragment fragment = (ExpirationDatePickerDialogFragment) this;
                // Notify the fragment registered under the stored tag, if it is still there.
                final ExpirationDateListener listener = (ExpirationDateListener) fragment
                        .getParentFragmentManager().findFragmentByTag(fragment.parentFragmentTag);
                // The lookup returns null when no fragment has that tag, and then nothing is
                // notified, but the dialog is still dismissed.
                if (listener != null) {
                    listener.onExpirationDateSet(year, month);
                }
                dismiss();
        });

        mMonthPicker = (NumberPicker) FragmentKeyUtils.requireViewById(view, Id.levelup_expiration_date_picker_month);
        final String[] monthEntries = new String[MONTH_COUNT];

        for (int i = 0; i < monthEntries.length; i++) {
            // Each label is the short form without the year, built with zero-based index i;
            // MONTH_COUNT is the calendar's highest month index plus one.
            monthEntries[i] = new ExpirationLabel(CURRENT_YEAR, i, requireContext(), false).toString();
        }

        // Displayed value 0 maps to the minimum value 1, so 12 labels exactly cover the range 1 to
        // 12.
        mMonthPicker.setDisplayedValues(monthEntries);
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);

        // Only positive values are applied; -1 for a missing argument and 0 for an unset field
        // leave the picker where it already is.
        if (mMonth > 0) {
            mMonthPicker.setValue(mMonth);
        }

        mYearPicker = (NumberPicker) FragmentKeyUtils.requireViewById(view, Id.levelup_expiration_date_picker_year);
        mYearPicker.setMinValue(CURRENT_YEAR);

        // Allow for up to 20 years in the future when choosing the expiration date.
        final Time now = new Time();
        now.set(System.currentTimeMillis());
        // CURRENT_YEAR is fixed when the class loads, so the year is read again; if the class
        // loaded in year Y and it is now Y+1, the range is Y to Y+21.
        mYearPicker.setMaxValue(Math.max(now.year, CURRENT_YEAR) + 20);

        if (mYear > 0) {
            mYearPicker.setValue(mYear);
        } else {
            mYearPicker.setValue(mYearPicker.getMinValue());
        }

        return builder.create();
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over arguments, and a key missing from the arguments becomes
        // -1.
        if (savedInstanceState != null) {
            mMonth = savedInstanceState.getInt(MONTH_KEY_SAVED);
            mYear = savedInstanceState.getInt(YEAR_KEY_SAVED);
        } else if (getArguments() != null) {
            mMonth = getArguments() != null && getArguments().containsKey(MONTH_KEY) ? getArguments()
                    .getInt(MONTH_KEY) : -1;
            mYear = getArguments() != null && getArguments().containsKey(YEAR_KEY) ? getArguments().getInt(
                    YEAR_KEY) : -1;
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // mMonth and mYear are read back from the pickers when they exist, so what is saved here
        // is what the user last scrolled to.
        if (mMonthPicker != null && mYearPicker != null) {
            // The pickers are null until onCreateDialog runs; in that case the fields are saved
            // unchanged.
            mMonth = mMonthPicker.getValue();
            mYear = mYearPicker.getValue();
        }
        outState.putInt(MONTH_KEY_SAVED, mMonth);
        outState.putInt(YEAR_KEY_SAVED, mYear);
    }
}
