/*
 * Edit text whose right compound drawable turns into a clear icon while the field has focus and
 * contains text. updateClearIcon decides whether the icon shows, and it runs from the constructor
 * and on each focus or text change. onTouchEvent checks each finger release against a zone around
 * the icon: a hit empties the text, drops focus, hides the keyboard and consumes the event, while
 * any other touch makes the cursor visible and goes to the standard handling.
 */
package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import app.client.sdk.ui.Drawables;
import client.util.common.base.helpers.FragmentKeyUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Create a EditText view with a clear function when user uses touch screen.
 */
public final class ClearableEditText extends AppCompatEditText {
    /**
     * Loaded once in the constructor; a missing drawable throws IllegalStateException there.
     */
    public final Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        Drawable drawable = AppCompatResources.getDrawable(getContext(), Drawables.levelup_clear);
        if (drawable == null) {
            throw new IllegalStateException("Missing R.drawable.levelup_clear");
        }
        this.clearDrawable = drawable;
        updateClearIcon();
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Clearing is checked only on release, and only while the icon occupies the right compound
        // slot (index 2).
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            // 10dp converted to pixels for the current screen, for example 20 pixels at a density
            // of 2.
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, resources.getDisplayMetrics());

            Rect drawableBounds = clearDrawable.getBounds();
            Intrinsics.checkNotNullExpressionValue(drawableBounds, "clearDrawable.bounds");

            // Example: width 400, right padding 20, icon width 48 and a margin of 20 give start
            // 400 - 20 - 48 - 20 = 312 and end 312 + 48 + 40 = 400, a zone covering the icon plus
            // the margin on each side.
            float start = ((getWidth() - getPaddingRight()) - drawableBounds.width()) - padding;
            float end = start + drawableBounds.width() + (2 * padding);

            // The zone spans the view's full height, so only the horizontal position has to fall
            // near the icon.
            RectF clearZone = new RectF(start, 0.0f, end, getHeight());

            if (clearZone.contains(event.getX(), event.getY())) {
                // Clearing the text and then the focus triggers onTextChanged and onFocusChanged,
                // which call updateClearIcon and remove the icon.
                setText(null);
                clearFocus();

                FragmentKeyUtils.hideKeyboard(this);
                setCursorVisible(false);
                // The touch is consumed, so the standard handling does not move the cursor or
                // refocus the field.
                return true;
            }
        }
        // Any touch outside the zone, or any action other than release, restores the cursor that a
        // clear had hidden.
        setCursorVisible(true);
        return super.onTouchEvent(event);
    }

    public final void updateClearIcon() {
        boolean isVisible = true;
        // The icon shows only when the field has focus and its text is non-empty.
        if (!hasFocus() || String.valueOf(getText()).length() <= 0) {
            isVisible = false;
        }

        // Only the right slot (index 2) changes; the current left, top and bottom drawables are
        // passed back unchanged.
        Drawable[] compoundDrawables = getCompoundDrawables();
        Intrinsics.checkNotNullExpressionValue(compoundDrawables, "compoundDrawables");
        if (isVisible) {
            setCompoundDrawablesWithIntrinsicBounds(
                    compoundDrawables[0],
                    compoundDrawables[1],
                    this.clearDrawable,
                    compoundDrawables[3]);
            // The tag is "clearButton" only while the icon is shown and null otherwise, so it
            // reflects the icon's state.
            setTag("clearButton");
            return;
        }
        setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1],
                null,
                compoundDrawables[3]);
        setTag(null);
    }
}
