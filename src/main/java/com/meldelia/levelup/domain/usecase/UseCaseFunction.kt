package com.meldelia.levelup.domain.usecase

import rx.Observable
import rx.functions.Func1

/**
 * Work of the app's domain: what it comes to for the given parameters, as a stream.
 */
interface UseCase<P, R> {
    fun execute(params: P): Observable<R>
}

/**
 * Maps parameters to the use case's result stream, as in `params.concatMap(..)`.
 */
class UseCaseFunction<P, R>(private val useCase: UseCase<P, R>) : Func1<P, Observable<R>> {
    /**
     * Each call starts a new execution of the use case.
     */
    override fun call(params: P): Observable<R> = useCase.execute(params)
}
