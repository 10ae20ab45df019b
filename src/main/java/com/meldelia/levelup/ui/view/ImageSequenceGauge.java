package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.core.ui.ArrayResources;
import lib.sdk.base.ui.Styleable;
import lib.sdk.base.ui.progress.ProgressDisplay;

/**
 * Progress gauge which shows the progress of a task via a series of images.
 */
public class ImageSequenceGauge extends ImageView implements ProgressDisplay {

    /**
     * Image resources to use to show progress. If we set N levels, then the levels are:
     * <ul>
     * <li>0 to 100/N</li>
     * <li>100/N to 200/N</li>
     * <li>200/N to 300/N</li>
     * <li>(etc)</li>
     * <li>(N-1)*100/N to 100 (or 1.0 in decimal)</li>
     * </ul>
     */
    @NonNull
    public int[] mImageIds;

    /**
     * The progress this ImageSequenceGauge is representing, as a decimal. 0.0 means 0% and 1.0
     * means 100%.
     */
    public float mProgress;

    /**
     * Constructs an instance of {@link ImageSequenceGauge}.
     *
     * @param context the context to use.
     * @param attrs attributes for the view.
     */
    public ImageSequenceGauge(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        // Both typed arrays are recycled in finally blocks, so they are released even if a
        // resource lookup throws.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ImageSequenceGauge, 0, 0);

        try {
            TypedArray levelDrawables =
                    context.getResources().obtainTypedArray(
                            a.getResourceId(Styleable.ImageSequenceGauge_imageList,
                                    ArrayResources.levelup_loyalty_progress_level_drawables));

            try {
                // The array length sets the number of progress levels; an empty list leaves zero
                // levels and later makes setProgressDecimal fail.
                mImageIds = new int[levelDrawables.length()];
                for (int i = 0; i < mImageIds.length; i++) {
                    // A missing entry yields resource id 0.
                    mImageIds[i] = levelDrawables.getResourceId(i, 0);
                }
            } finally {
                levelDrawables.recycle();
            }
        } finally {
            a.recycle();
        }
    }

    public float getProgressDecimal() {
        return mProgress;
    }

    @Override
    public void onRestoreInstanceState(@Nullable final Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState here; any other
        // Parcelable throws ClassCastException.
        ProgressDisplay.SavedState viewState = (ProgressDisplay.SavedState) state;
        super.onRestoreInstanceState(viewState.getSuperState());
        setProgressDecimal(viewState.progressDecimal);
    }

    @Override
    @NonNull
    public Parcelable onSaveInstanceState() {
        Parcelable superSavedInstanceState = super.onSaveInstanceState();
        return new ProgressDisplay.SavedState(superSavedInstanceState, mProgress);
    }

    @Override
    public void setProgressDecimal(final float progressDecimal) {
        // Negative and NaN values are treated as no progress.
        mProgress = progressDecimal >= 0.0f ? progressDecimal : 0.0f;

        int imageCount = mImageIds.length;
        // With 4 images, 0.6 maps to index 2; 1.0 and above are held at the last image.
        int index = Math.min((int) (mProgress * imageCount), imageCount - 1);

        this.setImageResource(mImageIds[index]);
    }
}
