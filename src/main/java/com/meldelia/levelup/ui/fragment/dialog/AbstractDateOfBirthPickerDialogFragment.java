package com.meldelia.levelup.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import app.base.sdk.ui.StringRes;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date of birth picker dialog. The latest selectable date is 13 years before today.
 */
public abstract class AbstractDateOfBirthPickerDialogFragment extends DialogFragment {
    /**
     * Argument key under which putDateOfBirth stores the initial date; onCreate reads it back.
     */
    public static final String DATE_OF_BIRTH_KEY = FragmentKeyUtils.getArgumentKey(
            AbstractDateOfBirthPickerDialogFragment.class, "mDateOfBirth");
    /**
     * The initial date of birth, or the default date of birth.
     */
    public Date mDateOfBirth;

    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {

        final Activity activity = requireActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final View view = LayoutInflater.from(activity).inflate(Layout.levelup_fragment_date_of_birth_picker, null);

        final DatePicker datePicker = (DatePicker) FragmentKeyUtils.requireViewById(view, Id.levelup_date_picker);

        /*
         * Initialize the DatePicker to the stored date of birth.
         */
        final Calendar c = Calendar.getInstance();
        // mDateOfBirth is never null here because onCreate always assigns it, falling back to a
        // default date.
        c.setTime(mDateOfBirth);

        /*
         * User's age depends on current date. Calculate current date minus 13
         * years, and set the max date of the picker to this day.
         */
        final Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR, -13);
        // HOUR is the 12-hour field, so this zeroes the hour within the current AM or PM half and
        // does not always give midnight. For example, at 3 PM the result is 12:00 PM.
        maxCal.set(Calendar.HOUR, 0);
        maxCal.set(Calendar.MINUTE, 0);
        maxCal.set(Calendar.SECOND, 0);
        maxCal.set(Calendar.MILLISECOND, 0);

        final Date maxDate = maxCal.getTime();
        // The max date is set before updateDate so the stored date is limited by the bound. A date
        // later than 13 years ago cannot stay selected.
        datePicker.setMaxDate(maxDate.getTime());

        /*
         * Initialize the picker to the date from the Calendar.
         */
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        builder.setView(view);
        builder.setTitle(StringRes.levelup_date_of_birth_picker_dialog_title);
        builder.setNegativeButton(android.R.string.cancel, null);

        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The picked date is written into the same Calendar used for the initial
                    // value, so it keeps that value's time of day.
                    c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    onDateOfBirthPicked(c.getTime());
                    dismiss();
        });

        return builder.create();
    }

    /**
     * Put the date of birth into the {@link Bundle} as arguments to this {@link DialogFragment}.
     *
     * @param bundle the {@link Bundle} in which to put the data.
     * @param dateOfBirth the initial date of birth, or null to use the default.
     */
    public void putDateOfBirth(@NonNull final Bundle bundle, @Nullable final Date dateOfBirth) {
        // The bundle becomes the arguments before it is filled. Bundles are mutable, so the date
        // put afterwards is still seen by onCreate.
        super.setArguments(bundle);

        bundle.putSerializable(DATE_OF_BIRTH_KEY, dateOfBirth);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Date dob = null;
        final Bundle bundle = getArguments();

        if (bundle != null) {
            dob = (Date) bundle.getSerializable(DATE_OF_BIRTH_KEY);
        }

        if (dob == null) {
            /*
             * If the date of birth is still null, then set it to January 1st, 18 years ago.
             */
            final Calendar c = Calendar.getInstance();
            // The default is January 1st, 18 years before the current year. Setting DAY_OF_YEAR to
            // 1 alone would already give January 1st.
            c.add(Calendar.YEAR, -18);
            c.set(Calendar.MONTH, Calendar.JANUARY);
            c.set(Calendar.DAY_OF_YEAR, 1);
            dob = c.getTime();
        }

        // From here on mDateOfBirth is non-null, whether it came from the arguments or the
        // default.
        mDateOfBirth = dob;
    }

    /**
     * Called when the date of birth has been chosen.
     *
     * @param dateOfBirth the chosen date of birth.
     */
    public abstract void onDateOfBirthPicked(@NonNull final Date dateOfBirth);
}
