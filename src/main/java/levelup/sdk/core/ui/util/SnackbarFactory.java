package levelup.sdk.core.ui.util;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

/** Makes the app's snackbars. */
public final class SnackbarFactory {

    private SnackbarFactory() {
    }

    /**
     * A snackbar on the view; an error one has its text in several lines.
     *
     * @param duration a Snackbar length (-2 stays until dismissed).
     */
    @NonNull
    public static Snackbar make(@NonNull final View view, @NonNull final CharSequence text,
            final int duration, final boolean isError) {
        final Snackbar snackbar = Snackbar.make(view, text, duration);
        if (isError) {
            final android.widget.TextView textView = snackbar.getView()
                    .findViewById(com.google.android.material.R.id.snackbar_text);
            // If the layout lacks the message view, the snackbar is still returned and the text
            // keeps its default line limit.
            if (textView != null) {
                textView.setMaxLines(3);
            }
        }
        return snackbar;
    }
}
