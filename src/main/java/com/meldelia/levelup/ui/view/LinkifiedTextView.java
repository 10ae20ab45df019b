package com.meldelia.levelup.ui.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link TextView} that enables link handling using the {@link LinkMovementMethod}.
 */
public final class LinkifiedTextView extends TextView {

    /**
     * Constructs an instance of {@link LinkifiedTextView}.
     *
     * @param context the context to use.
     * @param attrs attributes for the view.
     */
    public LinkifiedTextView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // Without a movement method, links in the text are drawn but taps on them do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
