package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.hours.DayHours;
import com.meldelia.levelup.core.model.hours.HourRange;
import com.meldelia.levelup.core.model.hours.OpenHours;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Displays the open hours for the current location.
 */
public class OpenHoursView extends RelativeLayout {

    /**
     * A container for the openHours.
     */
    public LinearLayout mDayContainer;

    /**
     * A textview that displays the location's hours in a readable form.
     */
    public TextView mHoursText;

    /**
     * Constructs an instance of {@link OpenHoursView}.
     *
     * @param context the context to use.
     * @param attrs attributes for the view.
     */
    public OpenHoursView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // Child views must be looked up after inflation; requireViewById fails if either is
        // missing from the layout.
        inflate(getContext(), Layout.levelup_view_open_hours, this);
        mDayContainer = FragmentKeyUtils.requireViewById(this,
                Id.levelup_view_open_hours_day_container);
        mHoursText = FragmentKeyUtils.requireViewById(this, Id.levelup_view_hours);
    }

    /**
     * Sets the text of the open hours display.
     *
     * @param openHourText the text describing when the location is open.
     */
    public void setHours(@NonNull final String openHourText) {
        mHoursText.setVisibility(VISIBLE);
        mHoursText.setText(openHourText);
    }

    /**
     * Sets the openHours for this view.
     *
     * @param openHours an OpenHours object for this location.
     */
    public void setOpenHours(@NonNull final OpenHours openHours) {
        mDayContainer.setVisibility(VISIBLE);
        final List<DayHours> hours = openHours.getHoursForWeek();
        // 12-hour time in the default locale, formatted as in 9:00 AM.
        final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
        // build up the row for this location's hours
        for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
            final DayHours day = hours.get(dayIndex);
            final List<String> dailyIntervals = new ArrayList<>();
            final View rowView = LayoutInflater.from(getContext())
                    .inflate(Layout.levelup_view_open_hours_date,
                            mDayContainer, false);

            ((TextView) FragmentKeyUtils.requireViewById(rowView,
                    Id.levelup_view_openhours_label))
                    .setText(day.getDay().toString());

            for (final HourRange range : day.getHourRangeList()) {
                dailyIntervals.add(getResources().getString(
                        Strings.levelup_locations_map_opening_hours_format,
                        timeFormat.format(range.getOpensAt().toDate()),
                        timeFormat.format(range.getClosesAt().toDate())));
            }

            // Several ranges in a day are joined with commas and no space; a day with no ranges
            // gets empty text.
            final String periodText = TextUtils.join(",", dailyIntervals);
            ((TextView) FragmentKeyUtils.requireViewById(rowView,
                    Id.levelup_view_openhours_period)).
                    setText(periodText);
            // Rows are appended, so calling setOpenHours again adds a second week of rows after
            // the first.
            mDayContainer.addView(rowView);
        }
    }
}
