package com.loyalty.client.state.source

import rx.Observer

/** Something loaded that observers are told of, until they are removed. */
interface StateSource<T> {

    fun addObserver(observer: Observer<T>)

    /**
     * Stops telling every observer added so far.
     */
    fun removeObservers()
}
