package com.app.sdk.ui.feature.processing;

import androidx.annotation.NonNull;

/**
 * One message shown while an order is processed, with how long it shows.
 */
public final class ProcessingMessage {

    /** The message. */
    @NonNull
    public final String text;

    /** How long the message shows, in milliseconds. */
    public final int durationMillis;

    /**
     * Immutable. MessageSequence supplies the duration, 3000 when no duration was given.
     */
    public ProcessingMessage(@NonNull final String text, final int durationMillis) {
        this.text = text;
        this.durationMillis = durationMillis;
    }
}
