package lib.sdk.base.ui.progress;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * A view that shows a progress from 0 to 1.
 */
public interface ProgressDisplay {

    /** Shows the progress, 0 to 1. */
    void setProgressDecimal(float progress);

    /**
     * The saved state of a progress view: the view's own state and its progress.
     */
    class SavedState extends View.BaseSavedState {

        /**
         * The framework restores the state through this creator, so it must stay public, static
         * and named CREATOR.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(final Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(final int size) {
                        return new SavedState[size];
                    }
                };

        /** The progress, 0 to 1. */
        public final float progressDecimal;

        public SavedState(final Parcelable superState, final float progressDecimal) {
            super(superState);
            this.progressDecimal = progressDecimal;
        }

        /**
         * Reads in the order writeToParcel writes: the super state first, then the float.
         */
        SavedState(final Parcel in) {
            super(in);
            progressDecimal = in.readFloat();
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            // Written after the super state. The parcel constructor reads in this same order, so
            // both must change together.
            out.writeFloat(progressDecimal);
        }
    }
}
