package com.meldelia.levelup.rx

import androidx.loader.content.Loader
import rx.Emitter
import rx.Observable

/**
 * Makes RxJava streams of other sources.
 */
object ObservableFactory {

    /**
     * What the loader loads, each time it loads, while subscribed; the loader is started on
     * subscription and reset when the subscription ends. Subscribe on the main thread.
     */
    @JvmStatic
    fun <T> fromLoader(loader: Loader<T>): Observable<T> = Observable.create({ emitter ->
        val listener = Loader.OnLoadCompleteListener<T> { _, data -> emitter.onNext(data) }
        // The listener is registered before the load starts, so the first result is not missed.
        loader.registerListener(0, listener)
        // Unsubscribing unregisters the listener and resets the loader.
        emitter.setCancellation {
            loader.unregisterListener(listener)
            loader.reset()
        }
        // Backpressure keeps only the latest result.
        loader.startLoading()
    }, Emitter.BackpressureMode.LATEST)
}
