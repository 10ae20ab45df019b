package com.meldelia.levelup.ui.util

import androidx.fragment.app.Fragment
import com.meldelia.levelup.ui.lifecycle.ViewLifecycleObserver
import kotlin.properties.ReadWriteProperty

/** A value that is cleared with the fragment's view. */
fun <T : Any> autoClearedValue(fragment: Fragment): ReadWriteProperty<Fragment, T> = ViewLifecycleObserver()
