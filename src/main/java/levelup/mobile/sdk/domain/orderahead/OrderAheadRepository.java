package levelup.mobile.sdk.domain.orderahead;

import androidx.annotation.NonNull;

import levelup.mobile.sdk.data.source.RepositoryFactory;

/**
 * The order-ahead data of a screen (RxJava 1): its {@link #repository} reads the configuration
 * of the order in progress.
 */
public final class OrderAheadRepository {

    /** The screen's data sources. */
    @NonNull
    public final RepositoryFactory repository;

    /**
     * Only the factory is kept; the data sources are made and read through it.
     */
    public OrderAheadRepository(@NonNull final RepositoryFactory repository) {
        this.repository = repository;
    }
}
