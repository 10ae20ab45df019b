package com.app.sdk.ui.feature.processing;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages shown in turn while an order is processed. With the loop type
 * {@link #LOOP_LAST} the last message repeats once reached, with {@link #LOOP_ALL} the whole
 * sequence starts over; with {@link #LOOP_NONE} the sequence ends after the last message.
 */
public final class MessageSequence {

    /** The sequence ends after its last message. */
    public static final int LOOP_NONE = 0;

    /** The last message repeats. */
    public static final int LOOP_LAST = 1;

    /** The sequence starts over after its last message. */
    public static final int LOOP_ALL = 2;

    /** The messages in order. */
    @NonNull
    public final List<ProcessingMessage> messages;

    /** The index of the message {@link #next()} returns. */
    public int currentIndex;

    private final int loopType;

    /**
     * @param texts the messages.
     * @param durationsMillis how long each message shows, by index; a message without a duration
     *        shows as long as the last duration given (or 3 seconds when none is).
     * @param loopType {@link #LOOP_NONE}, {@link #LOOP_LAST} or {@link #LOOP_ALL}.
     */
    public MessageSequence(@NonNull final String[] texts,
            @NonNull final List<Integer> durationsMillis, final int loopType) {
        messages = new ArrayList<>(texts.length);
        // Default and carry-over: durations [1000, 2000] for four texts give 1000, 2000, 2000,
        // 2000. No durations at all give 3000 each.
        int duration = 3000;
        // Durations beyond the number of texts are ignored.
        for (int i = 0; i < texts.length; i++) {
            if (i < durationsMillis.size()) {
                duration = durationsMillis.get(i);
            }
            messages.add(new ProcessingMessage(texts[i], duration));
        }
        // Any value other than the three constants acts as LOOP_NONE in next().
        this.loopType = loopType;
    }

    /**
     * The current message; moves on to the next one as the loop type says. Call only while
     * {@link #currentIndex} is below the number of messages.
     */
    @NonNull
    public ProcessingMessage next() {
        // With no messages, or after the end of a LOOP_NONE sequence, get throws
        // IndexOutOfBoundsException.
        final ProcessingMessage message = messages.get(currentIndex);
        final boolean last = currentIndex == messages.size() - 1;
        if (!last) {
            currentIndex++;
        } else if (loopType == LOOP_ALL) {
            currentIndex = 0;
        } else if (loopType != LOOP_LAST) {
            // LOOP_NONE moves the index past the end, so the next call throws.
            currentIndex++;
        }
        return message;
    }
}
