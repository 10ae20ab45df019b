package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.app.core.ui.Attrs;
import lib.sdk.base.ui.Styleable;

/**
 * A text view that draws a pie-shaped sweep behind its text according to the "angle" property.
 *
 * With an angle of zero nothing is drawn behind the text.
 * The color of the countdown progress is specified via app:sweepColor.
 * The size of the countdown progress view is specified via app:sweepSize.
 */
public final class CountdownProgressView extends TextView {

    public final CountdownProgressView.SweepShape sweepShape = new CountdownProgressView.SweepShape(0.0f, 0.0f);
    public final Rect drawingRect = new Rect();
    public final Rect gravityRect = new Rect();
    public int angle;
    public CountdownProgressView.CountdownListener listener;
    public int size;
    public final Paint paint;

    public interface CountdownListener {
    }

    /**
     * CountdownProgressView.
     *
     * @param context the current context
     * @param attrs   the view's attributes
     */
    public CountdownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Anti-aliasing gives the pie a smooth edge.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
        // The layout editor gets fixed sample values instead of styled attributes, so the preview
        // shows a partly filled pie with text.
        if (!isInEditMode()) {
            TypedArray sa =
                    context.obtainStyledAttributes(attrs, Styleable.CountdownProgressView,
                            Attrs.levelup_countdown_progress_view_style, 0);
            try {
                this.paint.setColor(sa.getColor(Styleable.CountdownProgressView_sweepColor,
                        Color.GRAY));
                // Defaults to 64px when sweepSize is unset; the shape is always a square of this
                // size.
                this.size =
                        sa.getDimensionPixelSize(Styleable.CountdownProgressView_sweepSize,
                                64);
                this.sweepShape.resize(this.size, this.size);
            } finally {
                // Recycled in finally, so the styled attributes are released even if reading them
                // fails.
                sa.recycle();
            }
        } else {
            this.paint.setColor(Color.argb(127, 127, 127, 127));
            this.size = 64;
            this.sweepShape.resize(this.size, this.size);
            setAngle(225);
            setCountdownValue(5);
        }
        // The text is centered over the pie.
        setGravity(Gravity.CENTER);
    }

    /**
     * Set the countdown progress animation sweep angle.
     *
     * @param angle Update the countdown animation sweep angle
     */
    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    /**
     * Set the countdown value shown as text.
     */
    public void setCountdownValue(int count) {
        setText(String.valueOf(count));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Below 360 the pie grows clockwise from the top, because 270 points up. From 360 on, the
        // start advances and the sweep shrinks, so the pie empties over a second turn. For
        // example, 450 gives start 0 and sweep 270.
        float sweep = this.angle % 360;
        if (this.angle >= 360) {
            this.sweepShape.startAngle = (270.0f + sweep) % 360.0f;
            this.sweepShape.sweepAngle = 360.0f - sweep;
        } else {
            this.sweepShape.startAngle = 270.0f;
            this.sweepShape.sweepAngle = sweep;
        }
        getDrawingRect(this.drawingRect);
        // Centers a size-by-size square in the drawing rect; the translate lets the shape draw at
        // the origin.
        Gravity.apply(Gravity.CENTER, this.size, this.size, this.drawingRect, this.gravityRect);
        canvas.save();
        canvas.translate(this.gravityRect.left, this.gravityRect.top);

        this.sweepShape.draw(canvas, this.paint);
        canvas.restore();
        // The text is drawn after the sweep so it stays on top.
        super.onDraw(canvas);
    }

    public static final class SweepShape extends RectShape {

        public float startAngle;
        public float sweepAngle;

        public SweepShape(float startAngle, float sweepAngle) {
            this.startAngle = startAngle;
            this.sweepAngle = sweepAngle;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // useCenter is true, so the arc is closed into a pie wedge rather than drawn as a bare
            // arc.
            canvas.drawArc(rect(), startAngle, sweepAngle, true, paint);
        }
    }
}
