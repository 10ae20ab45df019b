/*
 * Opening-hours view whose constructor inflates its layout, finds the day container and a text
 * view, and adds seven day rows to the container, also keeping them in dayViews. setHours switches
 * to the text-only display by hiding the day container and showing the given string.
 * highlightCurrentDay wraps a day label in a colour span using currentDayColor, which
 * setCurrentDayColor changes.
 */
package com.meldelia.levelup.ui.screen.menulanding.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OpenHoursDialogView extends RelativeLayout {
    public LinearLayout dayContainer;
    public TextView textBasedHours;
    public List<View> dayViews;
    public int currentDayColor;

    public OpenHoursDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts opaque white until setCurrentDayColor is called.
        currentDayColor = Color.WHITE;

        View.inflate(this.getContext(), Layout.levelup_view_open_hours_dialog, this);

        this.dayContainer = (LinearLayout) FragmentKeyUtils.requireViewById(this, Id.levelup_view_open_hours_day_container);
        this.textBasedHours = (TextView) FragmentKeyUtils.requireViewById(this, Id.levelup_view_open_hours_text_based_hours);
        this.dayViews = new ArrayList();

        // One row per day of the week.
        for (int i = 0; i < 7; ++i) {
            // With attachToRoot false, inflate returns the row itself rather than the container.
            // The row is then added explicitly and recorded in dayViews, so list order matches
            // on-screen order.
            View dateView = LayoutInflater.from(this.getContext()).inflate(Layout.levelup_view_open_hours_date, this.dayContainer, false);
            List dayViews = this.dayViews;
            Intrinsics.checkNotNull(dayViews);
            Intrinsics.checkNotNullExpressionValue(dateView, "dayView");
            dayViews.add(dateView);
            LinearLayout dayContainer = this.dayContainer;
            Intrinsics.checkNotNull(dayContainer);
            dayContainer.addView(dateView);
        }
    }

    public final CharSequence highlightCurrentDay(String dayText) {
        SpannableString retval = new SpannableString(dayText);
        // The span covers the whole label with exclusive bounds, so text inserted later at either
        // end is not coloured; for "Monday" it runs from 0 to 6.
        retval.setSpan(new ForegroundColorSpan(currentDayColor), 0, dayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return retval;
    }

    /**
     * Affects only labels built by later highlightCurrentDay calls, because each span captures the
     * colour when it is created.
     */
    public final void setCurrentDayColor(int currentDayColor) {
        this.currentDayColor = currentDayColor;
    }

    /**
     * Text hours replace the per-day rows entirely; no code here makes the day container visible
     * again.
     */
    public final void setHours(String hours) {
        Intrinsics.checkNotNullParameter(hours, "hours");

        LinearLayout dayContainer = this.dayContainer;
        Intrinsics.checkNotNull(dayContainer);
        dayContainer.setVisibility(View.GONE);
        TextView textBasedHours = this.textBasedHours;
        Intrinsics.checkNotNull(textBasedHours);
        textBasedHours.setVisibility(View.VISIBLE);
        textBasedHours.setText(hours);
    }
}
