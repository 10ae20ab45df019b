/*
 * Hosts the menu landing screen. It inflates its view through a binder resolved by key, then wires
 * a screen view model and an activity-shared content view model to observers that update the
 * binder and layout. It also places the favorite orders fragment inside the bottom sheet. Picker
 * dialog callbacks and activity results are turned into `MenuLandingAction`s sent to the view
 * model through `dispatch`. Observers are registered in `onCreateView` against the view lifecycle,
 * and the child fragment is added afterwards in `onViewCreated`.
 */
package com.meldelia.levelup.ui.screen.menulanding.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.meldelia.levelup.core.model.Location
import com.meldelia.levelup.core.model.UserAddress
import com.meldelia.levelup.core.model.orderahead.OrderConveyance
import com.meldelia.levelup.di.Injectable
import com.meldelia.levelup.navigation.locationpicker.LocationPickerDestination
import com.meldelia.levelup.ui.R
import com.meldelia.levelup.ui.activity.BaseLevelUpActivity
import com.meldelia.levelup.ui.databinding.LevelupFragmentMenuLandingBinding
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.ui.developer.binder.inflateBoundView
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.fragment.AbstractContentFragment
import com.meldelia.levelup.ui.screen.favoriteorders.view.FavoriteOrdersFragment
import com.meldelia.levelup.ui.screen.menu.view.ActionBarToBottomSheetHelper
import com.meldelia.levelup.ui.screen.menu.viewmodel.MenuContentViewModel
import com.meldelia.levelup.ui.screen.menulanding.di.MenuLandingModuleList
import com.meldelia.levelup.ui.screen.menulanding.navigation.MenuLandingRequestCodes
import com.meldelia.levelup.ui.screen.menulanding.viewmodel.MenuLandingAction
import com.meldelia.levelup.ui.screen.menulanding.viewmodel.MenuLandingViewModel
import com.meldelia.levelup.ui.screen.readytimepicker.view.ReadyTimePickerBottomSheetDialogFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import java.util.Date

@Injectable(moduleListClass = MenuLandingModuleList::class)
internal open class MenuLandingFragment : AbstractContentFragment(),
    FulfillmentPickerDialogFragment.OnFulfillmentSelectedListener,
    ReadyTimePickerBottomSheetDialogFragment.ReadyTimeSelectionListener {

    /**
     * Resolved from Koin by the navigation router key, with this fragment passed as the
     * construction parameter. `NONE` skips locking, so it must be first read on a single thread.
     */
    private val lazyService: DeveloperMenuViewModel by lazy(LazyThreadSafetyMode.NONE) {
        get<DeveloperMenuViewModel>(MenuLandingModuleList.navigationRouterKey) { parametersOf(this) }
    }

    /**
     * Created from Koin on first access and scoped to this fragment, so it outlives view
     * recreation but not the fragment.
     */
    private val viewModel: MenuLandingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<MenuLandingViewModel>()
    }

    /**
     * Scoped to the host activity, so every fragment in that activity shares the same facility,
     * menu and screen content data.
     */
    private val contentViewModel: MenuContentViewModel by activityViewModels()

    override fun onFulfillmentSelected(fulfillmentType: OrderConveyance.FulfillmentType) {
        viewModel.dispatch(MenuLandingAction.FulfillmentTypeSelected(fulfillmentType))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The result code is not checked here: a missing intent or a missing address extra
            // dispatches `AddressSelectionCancelled`, while any returned address counts as a
            // selection.
            MenuLandingRequestCodes.ADDRESS -> {
                data
                    ?.getParcelableExtra<UserAddress>("com.meldelia.levelup.menulanding.extra.ADDRESS")
                    ?.let { viewModel.dispatch(MenuLandingAction.AddressSelected(it)) }
                    ?: run { viewModel.dispatch(MenuLandingAction.AddressSelectionCancelled) }
            }

            MenuLandingRequestCodes.LOCATION -> {
                // Only an OK result with data is handled; an OK result without the location extra
                // dispatches nothing. Request codes other than these two are ignored.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data
                        .getParcelableExtra<Location>(LocationPickerDestination.EXTRA_LOCATION)
                        ?.let { viewModel.dispatch(MenuLandingAction.LocationSelected(it)) }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflateBoundView(MenuLandingModuleList.viewBinderKey, inflater, container) { binder: DeveloperMenuBinder ->
            binder.listener = MenuLandingBinderListener(this@MenuLandingFragment)

            viewModel
                .menuLandingViewEffects
                .observe(viewLifecycleOwner, MenuLandingViewEffectsObserver(binder))

            viewModel
                .viewState
                .observe(viewLifecycleOwner, MenuLandingViewStateObserver(this@MenuLandingFragment))

            // Assumes the binder under this key uses this layout's binding; any other binding type
            // throws `ClassCastException`.
            val binding = binder.viewBinding as LevelupFragmentMenuLandingBinding

            contentViewModel.facilityIdAndMenuIds.observe(
                viewLifecycleOwner,
                FacilityIdAndMenuIdsObserver(this@MenuLandingFragment, binding)
            )
            contentViewModel.screenContent.observe(
                viewLifecycleOwner,
                ScreenContentObserver(this@MenuLandingFragment, binding)
            )

            (requireActivity() as? BaseLevelUpActivity)
                ?.supportActionBar
                ?.let { ActionBarToBottomSheetHelper.attach(it, binding.recentOrdersBottomSheet) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On restore the child fragment manager recreates the fragment itself, so adding it again
        // would put a second copy in the bottom sheet. The class-name tag lets it be looked up
        // later.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.recent_orders_bottom_sheet,
                    FavoriteOrdersFragment(),
                    FavoriteOrdersFragment::class.java.name
                )
                .commit()
        }
    }

    override fun onReadyTimeSelected(asap: Boolean, selectedDateTime: Date) {
        viewModel.dispatch(
            MenuLandingAction.ReadyTimeSelected(
                dateMs = when {
                    // An ASAP choice sends a null time and ignores the date. Otherwise the date's
                    // epoch milliseconds are sent; for example, a `Date` of 1000 ms yields
                    // `dateMs` 1000.
                    asap -> null
                    else -> selectedDateTime.time
                }
            )
        )
    }
}
