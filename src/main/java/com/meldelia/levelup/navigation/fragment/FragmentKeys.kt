package com.meldelia.levelup.navigation.fragment

import android.os.Bundle
import android.os.Parcelable

/** What a fragment screen is opened with: its parameters, kept in its arguments. */
interface FragmentKey : Parcelable

/** Where a fragment screen keeps its [FragmentKey]. */
object FragmentKeys {

    /** The argument that holds the fragment's key. */
    const val ARGUMENT_KEY = "com.meldelia.levelup.navigation.fragment.KEY"

    /** The arguments that hold the key. */
    @JvmStatic
    fun argumentsOf(key: FragmentKey): Bundle = Bundle().apply { putParcelable(ARGUMENT_KEY, key) }

    /** What a fragment throws when it was opened without its key. */
    @JvmStatic
    fun missingKeyException(type: Class<out FragmentKey>): IllegalStateException =
        IllegalStateException("The fragment's arguments hold no ${type.simpleName}")
}
