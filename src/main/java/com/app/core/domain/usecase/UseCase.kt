package com.app.core.domain.usecase

/** A piece of the app's work whose results come to an observer until it is cancelled. */
interface UseCase<T> {
    /** Stops the work; its observer hears no more. */
    fun cancel()
}
