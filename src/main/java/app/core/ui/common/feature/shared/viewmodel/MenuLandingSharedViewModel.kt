package app.core.ui.common.feature.shared.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The menu landing's state shared by the fragments of its activity: whether the recent orders'
 * bottom sheet shows and how far it peeks. Nothing in the build changes them yet, so the sheet
 * keeps its layout's.
 */
class MenuLandingSharedViewModel : ViewModel() {
    /**
     * Read-only here. With no value set, observers are never called.
     */
    val recentOrdersVisible: LiveData<Boolean> = MutableLiveData()
    val recentOrdersPeekHeight: LiveData<Int> = MutableLiveData()
}
