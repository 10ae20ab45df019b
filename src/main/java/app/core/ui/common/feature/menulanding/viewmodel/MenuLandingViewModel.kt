/*
 * Holds the menu landing screen's state and its navigation events as LiveData, filled from the
 * repository on a background thread. Creating the view model loads the locations and past orders.
 * A successful load picks a location and then loads ready times. Any later change of location or
 * fulfillment clears the chosen time and loads the times again. User actions come in through
 * handleAction, which either writes a copy of the state or emits an event, and each event is
 * wrapped in Once so the fragment runs it a single time. All subscriptions share one
 * CompositeDisposable, which is cleared with the view model.
 */
package app.core.ui.common.feature.menulanding.viewmodel

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.ui.common.feature.menulanding.data.MenuLandingRepository
import app.core.ui.common.feature.menulanding.request.MenuLandingRequestCodes
import app.core.ui.data.location.LocationResultContract
import client.sdk.ui.base.Strings
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.core.model.UserAddress
import com.meldelia.levelup.core.model.orderahead.OrderConveyance
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder
import com.meldelia.levelup.ui.screen.deliveryaddress.view.activity.DeliveryAddressActivity
import com.meldelia.levelup.ui.screen.menulanding.view.FulfillmentPickerDialogFragment
import com.meldelia.levelup.ui.screen.readytimepicker.view.ReadyTimePickerBottomSheetDialogFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/** What the menu landing shows. */
data class MenuLandingViewState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val location: Location? = null,
    val fulfillmentType: OrderConveyance.FulfillmentType = OrderConveyance.FulfillmentType.PICKUP,
    val address: UserAddress? = null,
    val readyTimes: List<Date> = emptyList(),
    /** The chosen ready time; null for ASAP, the first time offered. */
    val readyTime: Date? = null,
    val pastOrders: List<SuggestedOrder> = emptyList(),
    val locations: List<Location> = emptyList()
)

/** What the menu landing's fragment does once: open a picker or another screen. */
sealed class MenuLandingEvent {
    /**
     * Runs the event against the fragment that observes viewEvents: pickers are shown on its child
     * fragment manager, and screens are started from it.
     */
    abstract fun handle(fragment: Fragment)

    /**
     * Opens the fulfillment picker with the current type passed in its arguments.
     */
    data class ShowFulfillmentPicker(val current: OrderConveyance.FulfillmentType) : MenuLandingEvent() {
        override fun handle(fragment: Fragment) {
            val picker = FulfillmentPickerDialogFragment()
            picker.arguments = android.os.Bundle().apply {
                putSerializable(FulfillmentPickerDialogFragment.fulfillmentTypeArg, current)
            }
            // The picker's class name is its tag in the child fragment manager.
            picker.show(fragment.childFragmentManager, FulfillmentPickerDialogFragment::class.java.name)
        }
    }

    /**
     * The picker's answer reaches the fragment's onActivityResult under LOCATION_REQUEST_CODE.
     */
    object ShowLocationPicker : MenuLandingEvent() {
        override fun handle(fragment: Fragment) {
            fragment.startActivityForResult(LocationResultContract.createIntent(fragment.requireContext()),
                MenuLandingRequestCodes.LOCATION_REQUEST_CODE)
        }
    }

    /** The delivery address screen, whose chosen address comes back to the fragment. */
    object ShowAddressPicker : MenuLandingEvent() {
        /**
         * The chosen address reaches the fragment's onActivityResult under ADDRESS_REQUEST_CODE.
         */
        override fun handle(fragment: Fragment) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), DeliveryAddressActivity::class.java),
                MenuLandingRequestCodes.ADDRESS_REQUEST_CODE)
        }
    }

    /**
     * selected is null for ASAP; timeZone is the chosen location's, or null when no location is
     * chosen.
     */
    data class ShowReadyTimePicker(val readyTimes: List<Date>, val selected: Date?, val timeZone: String?) : MenuLandingEvent() {
        override fun handle(fragment: Fragment) {
            ReadyTimePickerBottomSheetDialogFragment.newInstance(readyTimes, selected, timeZone)
                .show(fragment.childFragmentManager, ReadyTimePickerBottomSheetDialogFragment::class.java.name)
        }
    }

    /**
     * The menu screen's action name comes from a string resource, and setPackage limits the intent
     * to this app, with the location and fulfillment type as extras under the keys below.
     */
    data class ShowMenu(val location: Location, val fulfillmentType: OrderConveyance.FulfillmentType) : MenuLandingEvent() {
        override fun handle(fragment: Fragment) {
            fragment.startActivity(Intent(fragment.getString(Strings.levelup_activity_order_ahead_menu))
                .setPackage(fragment.requireContext().packageName)
                .putExtra(EXTRA_LOCATION, location)
                .putExtra(EXTRA_FULFILLMENT_TYPE, fulfillmentType))
        }
    }

    /** A one-time event: null once handled. */
    class Once(private var event: MenuLandingEvent?) : MenuLandingEvent() {
        /**
         * The event is cleared before it runs, so a second call does nothing, for example when
         * LiveData delivers the same value again to a new observer after the view is recreated.
         */
        override fun handle(fragment: Fragment) {
            val pending = event
            event = null
            pending?.handle(fragment)
        }
    }

    companion object {
        /**
         * Keys of the menu screen's extras, written by ShowMenu.
         */
        const val EXTRA_LOCATION = "com.meldelia.levelup.menulanding.extra.LOCATION"
        const val EXTRA_FULFILLMENT_TYPE = "com.meldelia.levelup.menulanding.extra.FULFILLMENT_TYPE"
    }
}

/**
 * The menu landing's state: it loads the app's order-ahead locations and the user's past orders,
 * takes the fulfillment, the location and the ready time the user picks, and loads the ready
 * times the chosen location offers for the chosen fulfillment.
 */
class MenuLandingViewModel(private val repository: MenuLandingRepository) : ViewModel() {
    /**
     * Starts with a default state, in which loading is true, so state.value is never null and
     * current can use !!.
     */
    private val state = MutableLiveData(MenuLandingViewState())
    /**
     * Holds the last emitted event, wrapped in Once, and is empty until the first emit.
     */
    private val events = MutableLiveData<MenuLandingEvent>()
    /**
     * Every load subscribes into this, so clearing it disposes any loads still running.
     */
    private val disposables = CompositeDisposable()

    val viewState: LiveData<MenuLandingViewState> = state
    val viewEvents: LiveData<MenuLandingEvent> = events

    /**
     * Each handler copies this snapshot and writes the copy back, so on the main thread the last
     * write wins.
     */
    private val current get() = state.value!!

    /**
     * The load starts as soon as the view model is built, before anything observes it.
     */
    init {
        load()
    }

    fun handleAction(action: MenuLandingAction) {
        when (action) {
            MenuLandingAction.ChangeFulfillment -> emit(MenuLandingEvent.ShowFulfillmentPicker(current.fulfillmentType))
            MenuLandingAction.ChangeLocation -> emit(MenuLandingEvent.ShowLocationPicker)
            // Does nothing while no ready times are loaded, which is the case before the first
            // load and after a failed one, because a failure empties the list.
            MenuLandingAction.ChangeReadyTime -> if (current.readyTimes.isNotEmpty()) {
                emit(MenuLandingEvent.ShowReadyTimePicker(current.readyTimes, current.readyTime, current.location?.timeZone))
            }
            // Without a chosen location, ViewMenu does nothing.
            MenuLandingAction.ViewMenu -> current.location?.let {
                // The picks go into the order settings, where the menu and the order read them.
                repository.saveOrderSettings(it, current.fulfillmentType, current.address, current.readyTime)
                emit(MenuLandingEvent.ShowMenu(it, current.fulfillmentType))
            }
            is MenuLandingAction.FulfillmentTypeSelected -> {
                // A new fulfillment can offer other times, so the chosen time resets to ASAP
                // before the reload.
                state.value = current.copy(fulfillmentType = action.fulfillmentType, readyTime = null)
                loadReadyTimes()
                // Delivery also needs an address, so its picker opens; if the user leaves the
                // picker without one, AddressNotSelected falls back to pickup.
                if (action.fulfillmentType == OrderConveyance.FulfillmentType.DELIVERY) emit(MenuLandingEvent.ShowAddressPicker)
            }
            is MenuLandingAction.AddressSelected -> state.value = current.copy(address = action.address)
            // Falls back only when no address was chosen earlier, so an earlier address keeps
            // delivery.
            MenuLandingAction.AddressNotSelected -> if (current.address == null) {
                state.value = current.copy(fulfillmentType = OrderConveyance.FulfillmentType.PICKUP)
                loadReadyTimes()
            }
            is MenuLandingAction.LocationSelected -> {
                // The new location offers its own times, so the chosen time resets to ASAP.
                state.value = current.copy(location = action.location, readyTime = null)
                loadReadyTimes()
            }
            // The order's location, with its menu, goes into the order settings; the cart's router puts its items back.
            is MenuLandingAction.PastOrderSelected -> current.locations.find { it.id == action.order.locationId }?.let {
                // A past order whose location is not among the loaded ones is ignored. The order's
                // own fulfillment wins over the current one when it has one, and the ready time is
                // null, which means ASAP.
                repository.saveOrderSettings(it, action.order.conveyance?.fulfillmentType ?: current.fulfillmentType, current.address, null)
            }
            is MenuLandingAction.ReadyTimeSelected ->
                state.value = current.copy(readyTime = action.dateMs?.let { Date(it) })
        }
    }

    private fun emit(event: MenuLandingEvent) {
        // Each emit wraps a new Once, so LiveData gets a new value even when the same event
        // repeats.
        events.value = MenuLandingEvent.Once(event)
    }

    private fun load() {
        // Both lists are fetched in one call on the io scheduler, and the result is applied on the
        // main thread, where the state is written.
        disposables.add(Single.fromCallable { repository.locations() to repository.pastOrders() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (locations, pastOrders) ->
                state.value = current.copy(loading = false, error = false,
                    location = current.location ?: locations.firstOrNull(), pastOrders = pastOrders, locations = locations)
                // A location the user picked before the load finished is kept; otherwise the first
                // loaded location is used. With no locations at all, location stays null and
                // loadReadyTimes returns at once.
                loadReadyTimes()
            }, {
                // On failure loading ends with error set, and the lists keep what they held
                // before.
                state.value = current.copy(loading = false, error = true)
            }))
    }

    private fun loadReadyTimes() {
        // Ready times can't be requested without a location.
        val location = current.location ?: return
        // The location and fulfillment are captured here so the success handler can tell a stale
        // answer from a current one.
        val fulfillmentType = current.fulfillmentType
        disposables.add(Single.fromCallable { repository.readyTimes(location.id, fulfillmentType) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ times ->
                if (current.location?.id == location.id && current.fulfillmentType == fulfillmentType) {
                    // Answers for a location or fulfillment the user has since changed are
                    // dropped. For example, pickup times that arrive after a switch to delivery
                    // leave the state untouched and wait for the delivery load.
                    state.value = current.copy(readyTimes = times, error = false)
                }
            }, {
                // On failure the times are emptied, which turns ChangeReadyTime into a no-op, and
                // error is set.
                state.value = current.copy(readyTimes = emptyList(), error = true)
            }))
    }

    override fun onCleared() {
        // Disposes pending loads so no callback writes state after the view model is gone.
        disposables.clear()
    }
}
