/*
 * Runs the menu landing screen by turning every user input into a MenuLandingAction for
 * MenuLandingViewModel: binder clicks, the fulfillment and ready-time picker callbacks, activity
 * results and, inside the content feed, locations picked on another tab. The view model answers
 * through viewState, which the binder renders, and viewEvents, which act on this fragment. An
 * activity-scoped MenuLandingSharedViewModel controls the recent-orders bottom sheet, and
 * FavoriteOrdersFragment is placed inside that sheet. onCreateView wires the binder and its
 * observers first, and onViewCreated then adds the child fragment and the location observer.
 */
package com.selnonex.burgerville.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.observe
import app.client.sdk.ui.activity.BaseActivity
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import app.core.ui.common.feature.menulanding.request.MenuLandingRequestCodes
import app.core.ui.common.feature.menulanding.viewmodel.MenuLandingAction
import app.core.ui.common.feature.menulanding.viewmodel.MenuLandingViewModel
import app.core.ui.common.feature.shared.toolbar.BottomSheetActionBarHelper
import app.core.ui.common.feature.shared.viewmodel.MenuLandingSharedViewModel
import app.core.ui.data.location.LocationResultContract
import client.util.common.base.helpers.FragmentKeyUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selnonex.burgerville.R
import com.selnonex.burgerville.di.WLMenuLandingModuleList
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.core.model.UserAddress
import com.meldelia.levelup.core.model.orderahead.OrderConveyance
import com.meldelia.levelup.di.Injectable
import com.meldelia.levelup.ui.databinding.LevelupFragmentMenuLandingBinding
import com.meldelia.levelup.ui.fragment.AbstractContentFragment
import com.meldelia.levelup.ui.screen.favoriteorders.view.FavoriteOrdersFragment
import com.meldelia.levelup.ui.screen.menulanding.view.FulfillmentPickerDialogFragment
import com.meldelia.levelup.ui.screen.readytimepicker.view.ReadyTimePickerBottomSheetDialogFragment
import com.meldelia.levelup.ui.screen.menulanding.action.MenuPastOrderActionRouter
import lib.app.core.rx.AppSchedulers
import lib.app.core.ui.feature.menulanding.navigation.MenuLandingNavigation
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import app.core.shared.ui.screen.contentfeed.viewmodel.LocationEventViewModel
import com.meldelia.levelup.ui.screen.contentfeed.items.ContentFeedTabFragment
import org.koin.androidx.viewmodel.ext.android.viewModel as lazyViewModel
import java.util.Date

/**
 * Implements both picker listeners so those dialogs can report back here; each callback is passed
 * on as a MenuLandingAction.
 */
@Injectable(moduleListClass = WLMenuLandingModuleList::class)
class WLMenuLandingFragment : AbstractContentFragment(),
    FulfillmentPickerDialogFragment.OnFulfillmentSelectedListener, ReadyTimePickerBottomSheetDialogFragment.ReadyTimeSelectionListener {

    /** Provided by injection. */
    private val menuService by inject<DeveloperMenuViewModel<*>>(WLMenuLandingModuleList.navigationRouter)

    /**
     * Held as the Lazy itself rather than as a delegate, so the fragment-scoped view model is only
     * created on first use through the viewModel getter.
     */
    private val menuViewModel = lazyViewModel<MenuLandingViewModel>()
    /**
     * Activity-scoped, so the same instance is shared with other fragments of the host activity,
     * which set the bottom sheet's visibility and peek height.
     */
    private val landingViewModel by activityViewModels<MenuLandingSharedViewModel>()
    private val viewModel get() = menuViewModel.value

    override fun onFulfillmentSelected(fulfillmentType: OrderConveyance.FulfillmentType) {
        viewModel.handleAction(MenuLandingAction.FulfillmentTypeSelected(fulfillmentType))
    }

    @Suppress("Reformat", "LongMethod")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        @Suppress("MagicNumber")
        when (requestCode) {
            // This branch does not check resultCode, so a cancelled result or a null intent both
            // lead to AddressNotSelected, and the view model always hears back.
            MenuLandingRequestCodes.ADDRESS_REQUEST_CODE -> {
                @Suppress("UNCHECKED_CAST")
                val address = intent?.getParcelableExtra<UserAddress>("com.meldelia.levelup.menulanding.extra.ADDRESS")
                if (address != null) {
                    viewModel.handleAction(MenuLandingAction.AddressSelected(address))
                } else {
                    viewModel.handleAction(MenuLandingAction.AddressNotSelected)
                }
            }

            // Unlike the address branch, a non-OK result or a missing intent is dropped with no
            // action sent.
            MenuLandingRequestCodes.LOCATION_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK && intent != null) {
                val reverseGeocodedLocation =
                    intent.getParcelableExtra<Location>(LocationResultContract.EXTRA_LOCATION)
                // A successful result that carries no location extra is also ignored.
                if (reverseGeocodedLocation != null) {
                    viewModel.handleAction(MenuLandingAction.LocationSelected(reverseGeocodedLocation))
                }
            }
        }
    }

    /**
     * The lambda runs with the binder that FragmentKeyUtils.inflateBinder builds from the module
     * list's viewBinder key, and the returned view is the fragment's root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentKeyUtils.inflateBinder(
        this,
        WLMenuLandingModuleList.viewBinder,
        inflater,
        container,
        emptyArray()
    ) { binder: DeveloperMenuBinder ->

        binder.actionListener = { action: MenuLandingAction -> viewModel.handleAction(action) }
        // The injected router is declared with a star type, and this cast to
        // DeveloperMenuViewModel<MenuLandingNavigation> cannot be checked at runtime because of
        // type erasure.
        binder.handler = MenuPastOrderActionRouter(this@WLMenuLandingFragment,
            menuService as DeveloperMenuViewModel<MenuLandingNavigation>, get(), AppSchedulers())

        // These observe with viewLifecycleOwner, so they stop when the view is destroyed, like
        // the recent-orders observers below.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binder.render(state)
        }

        // Each event acts on this fragment, so navigation and dialogs that the view model asks for
        // run with this fragment as host.
        viewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            event.handle(this@WLMenuLandingFragment)
        }

        // Throws ClassCastException if the binder was built from a different layout binding,
        // because the bottom sheet view is only reachable through this binding type.
        val binding = binder.binding as LevelupFragmentMenuLandingBinding
        val value = landingViewModel

        // Hides the sheet with GONE rather than INVISIBLE, so it takes no space. The action bar
        // below is only tied to the sheet when the activity is a BaseActivity with a support
        // action bar.
        value.recentOrdersVisible.observe(viewLifecycleOwner) { visible ->
            binding.recentOrdersBottomSheet.visibility = if (visible) View.VISIBLE else View.GONE
        }

        value.recentOrdersPeekHeight.observe(viewLifecycleOwner) { peekHeight ->
            BottomSheetBehavior.from(binding.recentOrdersBottomSheet).peekHeight = peekHeight
        }

        (requireActivity() as? BaseActivity)
            ?.supportActionBar?.let { supportActionBar: androidx.appcompat.app.ActionBar ->
                BottomSheetActionBarHelper.attach(supportActionBar, binding.recentOrdersBottomSheet)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation, the FragmentManager restores the child fragment by itself, so adding
        // it again here would place a second FavoriteOrdersFragment in the sheet.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.recent_orders_bottom_sheet,
                    FavoriteOrdersFragment(),
                    FavoriteOrdersFragment::class.java.name
                )
                .commitAllowingStateLoss()
        }
        // In the content feed, a location picked on another tab is the one to order from.
        if (parentFragment is ContentFeedTabFragment) {
            // getSharedViewModel gives the activity-scoped instance, so the other tabs of the
            // content feed and this fragment see the same selectedLocation.
            getSharedViewModel<LocationEventViewModel>().selectedLocation.observe(viewLifecycleOwner) {
                viewModel.handleAction(MenuLandingAction.LocationSelected(it))
            }
        }
    }

    override fun onReadyTimeSelected(isAsap: Boolean, date: Date) {
        // ASAP is sent as null millis, and the date is then ignored; otherwise it is sent as epoch
        // milliseconds.
        val dateTimeInMillis = if (isAsap) null else date.time
        viewModel.handleAction(MenuLandingAction.ReadyTimeSelected(dateTimeInMillis))
    }

}
