package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** A TextView that shows the version number. */
public final class VersionNumberView extends TextView {

    /**
     * Create a new instance.
     *
     * @param context the context to use
     * @param attrs XML attributes
     */
    public VersionNumberView(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);

        try {
            // The second value is a fixed string, not read from the package.
            setText(
                    String.format(
                            "Version %1$s (%2$s)",
                            context.getPackageManager().getPackageInfo(
                                    context.getPackageName(), 0).versionName,
                            "13.4.3"));
        } catch (final PackageManager.NameNotFoundException e) {
            // This should never happen.
            throw new RuntimeException(e);
        }
    }
}
