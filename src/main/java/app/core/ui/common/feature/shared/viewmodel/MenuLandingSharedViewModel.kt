package app.core.ui.common.feature.shared.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The menu landing's state shared by the fragments of its activity: whether the recent orders'
 * bottom sheet shows and how far it peeks.
 */
class MenuLandingSharedViewModel : ViewModel() {
    private val visible = MutableLiveData<Boolean>()
    private val peekHeight = MutableLiveData<Int>()

    val recentOrdersVisible: LiveData<Boolean> = visible
    val recentOrdersPeekHeight: LiveData<Int> = peekHeight

    /** Shows or hides the recent orders, peeking by the given height when shown. */
    fun showRecentOrders(show: Boolean, peek: Int) {
        visible.value = show
        peekHeight.value = peek
    }
}
