package app.client.sdk.state.store;

import android.location.Location;

import com.meldelia.levelup.core.model.Loyalty;

import app.client.sdk.data.repository.BadgeDataSource;

/**
 * What the home's reward badge shows: the user's loyalty at a merchant near the device.
 */
public final class BadgeStore {

    /** A request for the badge at a merchant, from where the device is. */
    public static final class Request {
        public final long merchantId;
        public final Location location;

        public Request(final long merchantId, final Location location) {
            this.merchantId = merchantId;
            this.location = location;
        }
    }

    /** What a request gave. */
    public abstract static class Result {
        /**
         * Private, so Loaded and Failed are the only results.
         */
        private Result() {
        }

        /** The loyalty the badge counts from. */
        public static final class Loaded extends Result {
            public final Loyalty data;

            public Loaded(final Loyalty data) {
                this.data = data;
            }
        }

        /** The loyalty could not be loaded. */
        public static final class Failed extends Result {
            public final Throwable error;

            public Failed(final Throwable error) {
                this.error = error;
            }
        }
    }

    private final BadgeDataSource dataSource;

    public BadgeStore(final BadgeDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** Loads the badge's data for the request. Blocking. */
    public Result load(final Request request) {
        try {
            // Blocks on the data source, so it must run off the main thread, as BadgeStoreFunction
            // arranges.
            return new Result.Loaded(dataSource.load(request.merchantId, request.location));
        } catch (final RuntimeException e) {
            // Only unchecked exceptions become Failed; an Error still propagates. The failure
            // comes back as a value, not as a thrown error.
            return new Result.Failed(e);
        }
    }
}
