package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Feedback;

/**
 * Writes a {@link Feedback} on an order as a request body.
 */
public final class FeedbackJsonFactory extends JsonModelFactory<Feedback> {

    /**
     * The inherited toRequestSerializer wraps the fields in resourceKey(Feedback.class).
     */
    public FeedbackJsonFactory() {
        super(Feedback.class);
    }
}
