package com.app.sdk.data.repository;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps an {@link AppQuery} to the loading of its app, as in {@code queries.flatMap(..)}.
 *
 * @param <Q> the query type.
 */
public final class LoadAppFunction<Q extends AppQuery> implements Func1<Q, Observable<AppResult>> {

    private final AppRepository repository;

    public LoadAppFunction(final AppRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<AppResult> call(final Q query) {
        // Each query starts a load of its own. Under flatMap, loads for several queries may
        // overlap and finish in any order.
        return repository.load(query);
    }
}
