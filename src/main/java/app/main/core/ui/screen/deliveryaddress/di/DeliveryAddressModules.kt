/*
 * Registers the delivery address screens' definitions in Koin, each object or class being a
 * function that adds them to the module it is handed. Definitions under DeliveryAddressModuleList
 * qualifiers are found only by that qualifier. Those with parameter lambdas need the caller to
 * pass matching parameters in the same order: inflater and container, the form's binding, or the
 * activity.
 */
package app.main.core.ui.screen.deliveryaddress.di

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.client.core.ui.screen.delivery.address.model.DeliveryAddressModel
import app.client.core.ui.screen.delivery.view.select.SelectAddressBinding
import app.main.core.ui.screen.deliveryaddress.edit.viewmodel.EditDeliveryAddressViewModel
import app.main.core.ui.screen.deliveryaddress.view.activity.DeliveryAddressNavigationRouter
import app.main.core.ui.screen.deliveryaddress.view.edit.EditAddressBinder
import app.main.core.ui.screen.deliveryaddress.view.edit.StateViewBinder
import app.main.core.ui.widget.binder.DeveloperMenuBinder
import com.meldelia.levelup.core.model.UserAddress
import com.meldelia.levelup.ui.architecture.router.DeveloperMenuViewModel
import com.meldelia.levelup.ui.databinding.LevelupFragmentEditDeliveryAddressBinding
import com.meldelia.levelup.ui.screen.deliveryaddress.di.DeliveryAddressModuleList
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The delivery address form: its view model, its binder and the state field's binder. */
object DeliveryAddressEditModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // viewModel ties the view model to its owner, so the address passed at the first lookup is
        // the one that owner's view model keeps; a null address means a new one.
        module.viewModel { (address: UserAddress?) -> EditDeliveryAddressViewModel(androidContext(), address) }
        // factory makes a new binder on each lookup; parameters are matched by position, so
        // passing them in another order fails their casts.
        module.factory<DeveloperMenuBinder>(DeliveryAddressModuleList.editViewBinderQualifier) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            EditAddressBinder(inflater, container)
        }
        // This binder is handed the form's existing binding instead of inflating its own, so it
        // works on the same views as EditAddressBinder.
        module.factory<DeveloperMenuBinder>(DeliveryAddressModuleList.stateViewBinderQualifier) {
                (binding: LevelupFragmentEditDeliveryAddressBinding) ->
            StateViewBinder(binding)
        }
    }
}

/** What carries out the delivery address screens' navigation in their activity. */
object DeliveryAddressNavigationModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The router is registered under its interface type, so lookups by this qualifier get a
        // DeveloperMenuViewModel made for the activity passed in.
        module.factory<DeveloperMenuViewModel<*>>(DeliveryAddressModuleList.navigationRouterQualifier) {
                (activity: FragmentActivity) ->
            DeliveryAddressNavigationRouter(activity)
        }
    }
}

/** The address list: its model and its binder, whose list the module list's adapter makes. */
class DeliveryAddressSelectModule(private val moduleList: DeliveryAddressModuleList) : (Module) -> Unit {
    /**
     * This is a class rather than an object because the select binder needs the moduleList given
     * at construction.
     */
    override fun invoke(module: Module) {
        module.viewModel { DeliveryAddressModel(androidContext()) }
        module.factory<DeveloperMenuBinder>(DeliveryAddressModuleList.selectViewBinderQualifier) {
                (inflater: LayoutInflater, container: ViewGroup?) ->
            SelectAddressBinding(inflater, container, moduleList)
        }
    }
}
