package com.meldelia.levelup.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.base.sdk.ui.StringRes;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shared constants and the argument helpers for expiration-date dialogs. Months are zero-indexed,
 * as in Calendar.
 */
public abstract class AbstractExpirationDateDialogFragment extends DialogFragment {

    /** The number of months in the year. */
    public static final int MONTH_COUNT = Calendar.getInstance().getMaximum(Calendar.MONTH) + 1;
    /**
     * YEAR_KEY and MONTH_KEY are only written when a value is given. Readers must use containsKey
     * to tell a missing value apart from 0.
     */
    public static final String YEAR_KEY = FragmentKeyUtils.getArgumentKey(
            AbstractExpirationDateDialogFragment.class, "year");
    public static final String MONTH_KEY = FragmentKeyUtils.getArgumentKey(
            AbstractExpirationDateDialogFragment.class, "month");
    /** The current year. */
    public static final int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);

    public static void showExpirationDatePicker(@NonNull final FragmentManager fragmentManager,
            @NonNull final String fragmentTag, final int year, final int month) {
        final String tag = AbstractExpirationDateDialogFragment.class.getName();

        // A dialog is only shown when none is already attached under this class-name tag, so
        // repeated calls do not stack dialogs.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            final ExpirationDatePickerDialogFragment fragment = new ExpirationDatePickerDialogFragment();
            final Bundle bundle = new Bundle();
            fragment.putYearAndMonth(bundle, year, month);
            // The caller's tag is saved so the picker can find and notify the listening fragment
            // later.
            bundle.putString(ExpirationDatePickerDialogFragment.FRAGMENT_TAG_KEY, fragmentTag);
            fragment.show(fragmentManager, tag);
        }
    }

    /**
     * Put the year and month values into the given {@link Bundle}, for use with this {@link DialogFragment}.
     *
     * @param bundle the bundle into which to put the values.
     * @param year the year.
     * @param month the month.
     */
    public void putYearAndMonth(@NonNull final Bundle bundle, @Nullable final Integer year,
            @Nullable final Integer month) {
        super.setArguments(bundle);
        if (year != null) {
            bundle.putInt(YEAR_KEY, year);
        }
        if (month != null) {
            bundle.putInt(MONTH_KEY, month);
        }
    }

    /**
     * Label for a given month/year combination on a credit card.
     */
    public static final class ExpirationLabel {
        /**
         * The text label.
         */
        @NonNull
        public final String mLabel;

        /**
         * Create an expiration date label.
         *
         * @param cardYear the full (four-digit) year.
         * @param cardMonthNum the zero-indexed number of the card expiration month.
         * @param context the context.
         * @param full if the label should be complete (include the year).
         */
        public ExpirationLabel(final int cardYear, final int cardMonthNum, @NonNull final Context context,
                final boolean full) {
            final Calendar cal = Calendar.getInstance();
            // The day is set to 1 before the month. This keeps a short month from rolling over,
            // for example the 31st moving into a month with 30 days.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, cardMonthNum);

            if (full) {
                // The first format argument is the one-based month number. For example,
                // cardMonthNum 0 is shown as 1 together with January's short name.
                mLabel = context.getString(StringRes.levelup_cc_add_expiration_date_label_with_year_format,
                        cardMonthNum + 1, cal.getDisplayName(Calendar.MONTH, Calendar.SHORT,
                                Locale.getDefault()), cardYear);
            } else {
                mLabel = context.getString(StringRes.levelup_cc_add_expiration_date_label_format,
                        cardMonthNum + 1, cal.getDisplayName(Calendar.MONTH, Calendar.SHORT,
                                Locale.getDefault()));
            }
        }

        @Override
        public String toString() {
            return mLabel;
        }
    }

}
