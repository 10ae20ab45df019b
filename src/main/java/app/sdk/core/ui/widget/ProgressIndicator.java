package app.sdk.core.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * A view that shows the progress of a task as a decimal, 0.0 (none) to 1.0 (done).
 */
public interface ProgressIndicator {

    /** Shows the given progress, 0.0 to 1.0. */
    void setProgressDecimal(float progressDecimal);

    /** The view's saved state: its super state and the progress shown. */
    class SavedState extends View.BaseSavedState {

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

        /** The progress shown, 0.0 to 1.0. */
        public final float progressDecimal;

        public SavedState(final Parcelable superState, final float progressDecimal) {
            super(superState);
            this.progressDecimal = progressDecimal;
        }

        SavedState(final Parcel in) {
            super(in);
            progressDecimal = in.readFloat();
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(progressDecimal);
        }
    }
}
