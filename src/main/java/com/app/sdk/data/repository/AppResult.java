package com.app.sdk.data.repository;

import com.meldelia.levelup.core.model.App;

/**
 * What loading a white-label app came to: the app, or the failure.
 */
public abstract class AppResult {

    /**
     * Private, so Success and Failure are the only kinds, and checking for both covers every
     * result.
     */
    private AppResult() {
    }

    /** The app was loaded. */
    public static final class Success extends AppResult {

        public final App app;

        public Success(final App app) {
            this.app = app;
        }
    }

    /** The app could not be loaded. */
    public static final class Failure extends AppResult {

        public final Throwable error;

        public Failure(final Throwable error) {
            this.error = error;
        }
    }
}
