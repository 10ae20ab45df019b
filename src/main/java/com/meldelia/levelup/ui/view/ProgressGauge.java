package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import lib.sdk.base.ui.Styleable;
import lib.sdk.base.ui.progress.ProgressDisplay;
import client.util.common.base.helpers.FragmentKeyUtils;

/** A circular gauge that displays progress as an arc. */
public class ProgressGauge extends View implements ProgressDisplay {

    /** The start angle of the gauge. */
    public final float mStartAngle;

    /** The total angle of sweep of the gauge. */
    public final float mSweepAngle;

    /** The width of the gauge. */
    public final float mBarThickness;

    /** The diameter of the gauge's dot, in pixels. */
    public final float mDotThickness;

    /** Paint for the progress indicator. */
    public final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Paint for the unfilled part of the gauge. */
    public final Paint mUnfilledPaint;

    /** Paint for the text on the dot. */
    public final Paint mTextPaint;

    /** The current progress ratio. */
    public float mProgressPercent;

    /** The bounds of the gauge's arc of color. */
    public RectF mArcBounds;

    /** The dot that marks the current level's progress. */
    public Drawable mDot;

    /** The radius at which `mDot` will orbit the gauge. */
    public float mDotOrbitRadius;

    /**
     * Create a new instance.
     *
     * @param context the current context
     * @param attrs the attribute set (as from inflater)
     */
    public ProgressGauge(@NonNull final Context context, final AttributeSet attrs) {
        // The default style attribute is 0, so only the XML attributes and the theme's resolved
        // values apply.
        super(context, attrs, 0);

        mProgressPaint.setStyle(Paint.Style.STROKE);
        mUnfilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnfilledPaint.setStyle(Paint.Style.STROKE);

        mDot = new GradientDrawable();

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        final TypedArray attributes =
                context.obtainStyledAttributes(attrs, Styleable.ProgressGauge, 0, 0);

        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            // The start angle of the gauge. Drawing offsets it by -90 degrees so that zero points
            // up.
            mStartAngle = attributes.getFloat(Styleable.ProgressGauge_startAngle, 0);
            // The angle of sweep of the gauge. A value of 360 sweeps the entire circumference.
            mSweepAngle = attributes.getFloat(Styleable.ProgressGauge_sweepAngle, 360f);

            // The bar thickness defaults to 40dp, converted to pixels with the display density,
            // for example 120px at density 3.
            mBarThickness =
                    attributes.getDimension(
                            Styleable.ProgressGauge_barThickness,
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 40f, getResources()
                                            .getDisplayMetrics()));
            // Both arcs share one stroke width, so the unfilled track is exactly covered where
            // progress is drawn.
            mProgressPaint.setStrokeWidth(mBarThickness);
            mUnfilledPaint.setStrokeWidth(mBarThickness);

            // The dot thickness defaults to zero, which gives the dot empty bounds unless the
            // attribute is set.
            mDotThickness =
                    attributes.getDimension(
                            Styleable.ProgressGauge_dotThickness,
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                                            .getDisplayMetrics()));

            // A dot given as a plain color is turned into an oval by setDot, so the attribute may
            // be a color or a drawable.
            setDot(attributes.getDrawable(Styleable.ProgressGauge_dot));

            mTextPaint.setColor(
                    attributes.getColor(
                            Styleable.ProgressGauge_textColor,
                            ContextCompat.getColor(getContext(), android.R.color.black)));

            mProgressPaint.setColor(
                    attributes.getColor(
                            Styleable.ProgressGauge_progressColor,
                            getContext().getColor(android.R.color.black)));

            mUnfilledPaint.setColor(
                    attributes.getColor(
                            Styleable.ProgressGauge_unfilledColor,
                            getContext().getColor(android.R.color.white)));
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Redraw the gauge on the given canvas.
     *
     * @param canvas the canvas to draw on
     * @param percent the progress percentage, as a decimal (0-1).
     */
    public final void drawGauge(@NonNull final Canvas canvas, final float percent) {
        // The gauge is drawn as a square on the smaller side, so a non-square view still gets a
        // circle.
        final int gaugeSize = Math.min(getWidth(), getHeight());

        // Center within the enclosing space.
        canvas.translate((getWidth() - gaugeSize) / 2f, (getHeight() - gaugeSize) / 2f);

        // This is degrees of arc, not a percentage. For example 0.5 of a 270 degree sweep gives
        // 135 degrees.
        final float sweepPercentage = percent * mSweepAngle;

        // Draw the unfilled part of the gauge.
        canvas.drawArc(mArcBounds, mStartAngle + -90f, mSweepAngle, false, mUnfilledPaint);

        // Draw the actual progress.
        canvas.drawArc(mArcBounds, mStartAngle + -90f, sweepPercentage, false, mProgressPaint);

        // Draw the current progress dot.
        if (mDot != null) {
            // The same -90 offset as the arcs is added here, so the dot sits at the end of the
            // progress arc. Degrees are converted to radians for cos and sin.
            final float angle = (mStartAngle + -90f + sweepPercentage) * (float) Math.PI / 180f;
            final float dotX = mArcBounds.centerX() + mDotOrbitRadius * (float) Math.cos(angle);
            final float dotY = mArcBounds.centerY() + mDotOrbitRadius * (float) Math.sin(angle);

            // The bounds are truncated to int and centred on the point on the orbit, so the dot is
            // mDotThickness pixels wide.
            mDot.setBounds(
                    (int) (dotX - mDotThickness / 2f),
                    (int) (dotY - mDotThickness / 2f),
                    (int) (dotX + mDotThickness / 2f),
                    (int) (dotY + mDotThickness / 2f));

            mDot.draw(canvas);

            // Draw the text in the dot.
            mTextPaint.setTextSize(mDotThickness / 2f * 0.8f);
            // The ascent is negative, so the sum is half the signed text height. It is scaled by
            // 0.8 like the text size, and subtracting it moves the baseline down to centre the
            // text vertically on the dot.
            final Paint.FontMetrics textImage = mTextPaint.getFontMetrics();
            final float halfTextHeight = (textImage.descent + textImage.ascent) * 0.8f / 2f;
            canvas.drawText(
                    FragmentKeyUtils.format("%.0f%%", percent * 100F), dotX, dotY - halfTextHeight,
                    mTextPaint);
        }
    }

    /**
     * Get the dot.
     *
     * @return the dot drawable
     */
    public Drawable getDot() {
        return mDot;
    }

    /**
     * Get the current progress, expressed as a decimal from 0-1.
     *
     * @return the progress decimal
     */
    public float getProgressDecimal() {
        return mProgressPercent;
    }

    @Override
    public void onDraw(@NonNull final Canvas canvas) {
        // Filling with transparent uses the default SRC_OVER mode, so nothing already drawn is
        // changed.
        canvas.drawColor(Color.TRANSPARENT);

        if (isInEditMode()) {
            // Show sample progress in the layout editor.
            drawGauge(canvas, 0.2f);
            return;
        }

        // mArcBounds is set only in onSizeChanged, so drawing relies on a size pass having run
        // first.
        drawGauge(canvas, mProgressPercent);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Each side is the larger of the spec size and the minimum plus padding, whatever the spec
        // mode is.
        final int smallestWidth =
                Math.max(
                        MeasureSpec.getSize(widthMeasureSpec),
                        getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight());
        final int smallestHeight =
                Math.max(
                        MeasureSpec.getSize(heightMeasureSpec),
                        getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom());

        // The smaller side is used for both dimensions, so the view always measures as a square.
        final int size = Math.min(smallestWidth, smallestHeight);

        setMeasuredDimension(size, size);
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below; any other Parcelable
        // throws ClassCastException.
        final ProgressDisplay.SavedState savedState = (ProgressDisplay.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Restoring goes through the setter so the view is redrawn with the saved progress.
        setProgressDecimal(savedState.progressDecimal);
    }

    @NonNull
    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        return new ProgressDisplay.SavedState(superState, mProgressPercent);
    }

    @Override
    public void onSizeChanged(final int width, final int height, final int oldw, final int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        final int minDim = Math.min(width, height);
        // The inset is half of the thicker of the dot and the bar, so neither the stroke nor the
        // dot is clipped at the edges.
        final float position =
                Math.max(mDotThickness / 2f, mBarThickness / 2f);

        // minDim / 2 is integer division, so an odd size loses half a pixel. For example 301 with
        // an inset of 20 gives a radius of 130.
        mDotOrbitRadius = minDim / 2 - position;
        mArcBounds = new RectF(position, position, minDim - position, minDim - position);
    }

    /**
     * Set the dot drawable.
     *
     * @param dot the new dot drawable
     */
    public void setDot(final Drawable dot) {
        // Null and any drawable other than a color are kept unchanged, and so is everything in
        // edit mode.
        if (!(dot instanceof ColorDrawable) || isInEditMode()) {
            mDot = dot;
            return;
        }

        // A solid color is rebuilt as an oval of the same color so the dot is round.
        final ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(((ColorDrawable) dot).getColor());
        mDot = shapeDrawable;
    }

    @Override
    public void setProgressDecimal(final float progress) {
        mProgressPercent = progress;
        // Any float is accepted without clamping; values outside 0 to 1 draw arcs longer than the
        // sweep or running backwards.
        invalidate();
    }
}
