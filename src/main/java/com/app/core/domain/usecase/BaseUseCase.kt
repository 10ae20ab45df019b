package com.app.core.domain.usecase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * A use case whose results an observable makes: run off the main thread, observed on it.
 */
abstract class BaseUseCase<T> : UseCase<T> {
    private val disposables = CompositeDisposable()

    /** The observable of the use case's results. */
    protected abstract fun buildObservable(): Observable<T>

    /** Starts the work; the observer hears its results on the main thread. */
    fun execute(observer: DisposableObserver<T>) {
        // Each call adds one subscription, and all of them stay live until cancel.
        disposables.add(buildObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer))
    }

    /**
     * clear, not dispose, so the use case can be executed again after cancel.
     */
    override fun cancel() = disposables.clear()
}
