package com.meldelia.levelup.ui.screen.editdeliveryaddress

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import client.util.common.base.helpers.FragmentKeyUtils
import com.client.core.net.api.ApiRequest
import com.loyalty.app.core.net.ApiResponse
import com.meldelia.levelup.core.model.UserAddress
import com.meldelia.levelup.core.model.factory.json.UserAddressJsonFactory
import com.meldelia.levelup.core.net.HttpMethod
import com.meldelia.levelup.injection.UserAddressHolder
import com.meldelia.levelup.model.form.DeliveryAddressForm
import com.meldelia.levelup.ui.R
import lib.client.sdk.core.net.RequestExecutor
import lib.client.sdk.core.net.ResponseStatus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import java.util.concurrent.Executors
import kotlin.reflect.KClass

/** Hears the state picked in the state picker. */
interface StateListener {
    fun onStateSelected(stateLabel: String)
}

/** What the delivery address form just went through. */
sealed class DeliveryAddressEvent {
    /** The form is filled from the address it was opened with, under its title. */
    class Loaded(val title: CharSequence) : DeliveryAddressEvent()

    /** The address is being saved or deleted. */
    object Loading : DeliveryAddressEvent()

    /** Required fields are blank ([DeliveryAddressState.errors] says which). */
    object ValidationFailed : DeliveryAddressEvent()

    /** The platform API refused the change. */
    class ShowError(val title: CharSequence, val message: CharSequence) : DeliveryAddressEvent()

    /** The address is saved ([userAddress]) or deleted ([deletedAddress]). */
    class Finished(val userAddress: UserAddress?, val deletedAddress: UserAddress?) : DeliveryAddressEvent()
}

/** The required fields that are blank. */
data class DeliveryAddressErrors(
    val locality: Boolean = false,
    val postalCode: Boolean = false,
    val region: Boolean = false,
    val streetAddress: Boolean = false
) {
    /**
     * True as soon as any one required field is blank.
     */
    val any: Boolean get() = locality || postalCode || region || streetAddress

    companion object {
        /**
         * A field holding only whitespace counts as blank. The arguments follow the constructor's
         * order: locality, postal code, region, street address.
         */
        fun of(form: DeliveryAddressForm) = DeliveryAddressErrors(form.locality.isBlank(),
            form.postalCode.isBlank(), form.region.isBlank(), form.streetAddress.isBlank())
    }
}

/** The form's state: its last event, whether the address is new, and the blank required fields. */
data class DeliveryAddressState(
    val event: DeliveryAddressEvent,
    val isNew: Boolean,
    val errors: DeliveryAddressErrors = DeliveryAddressErrors()
)

/** What the user asks of the form. */
sealed class DeliveryAddressAction {
    class Create(val form: DeliveryAddressForm) : DeliveryAddressAction()
    class Update(val form: DeliveryAddressForm) : DeliveryAddressAction()
    object Delete : DeliveryAddressAction()
}

/**
 * The delivery address form of the address it was opened with (none: a new one): a new address is
 * posted ({@code POST v15/user_addresses}), an existing one is updated
 * ({@code PUT v15/user_addresses/{id}}) or deleted ({@code DELETE v15/user_addresses/{id}}). A form
 * with blank required fields is not sent.
 */
class EditDeliveryAddressViewModel(private val context: Context, holder: UserAddressHolder) : ViewModel() {

    private val address: UserAddress? = holder.userAddress
    /**
     * One thread, so requests run one at a time, in the order they were dispatched.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * The title depends on whether an address was given. With no address, the form is new.
     */
    private val mutableState = MutableLiveData(DeliveryAddressState(DeliveryAddressEvent.Loaded(
        context.getString(if (address == null) R.string.levelup_delivery_address_edit_title
        else R.string.levelup_delivery_address_update_title)), address == null))

    val state: LiveData<DeliveryAddressState> get() = mutableState

    fun dispatch(action: DeliveryAddressAction) {
        // Update and Delete use the opened address's id in the path, so they need an address to
        // start from.
        when (action) {
            is DeliveryAddressAction.Create -> send(action.form, HttpMethod.POST, "user_addresses")
            is DeliveryAddressAction.Update -> send(action.form, HttpMethod.PUT, "user_addresses/${address?.id}")
            DeliveryAddressAction.Delete -> send(null, HttpMethod.DELETE, "user_addresses/${address?.id}")
        }
    }

    /** Sends the form (none: a delete) unless a required field is blank. */
    private fun send(form: DeliveryAddressForm?, method: HttpMethod, endpoint: String) {
        val isNew = address == null
        // A delete has no form, so nothing can be blank and it is always sent.
        val errors = form?.let { DeliveryAddressErrors.of(it) } ?: DeliveryAddressErrors()
        if (errors.any) {
            // Nothing is sent. The state names the blank fields so the form can mark them.
            mutableState.value = DeliveryAddressState(DeliveryAddressEvent.ValidationFailed, isNew, errors)
            return
        }
        // setValue needs the main thread, so dispatch must be called from it. The Loading state is
        // set before the request starts.
        mutableState.value = DeliveryAddressState(DeliveryAddressEvent.Loading, isNew)
        executor.execute {
            val factory = UserAddressJsonFactory()
            val response: ApiResponse = RequestExecutor.execute(context, ApiRequest(context, method, "v15",
                endpoint, null, form?.let { factory.toRequestBody(it.toPostBody()) }), -1)
            // Any status other than OK becomes an error, and the body is not read. A delete
            // reports the address it removed. A create or update reports the address parsed from
            // the response.
            val event = when {
                response.status != ResponseStatus.OK -> DeliveryAddressEvent.ShowError(
                    FragmentKeyUtils.getErrorTitle(context, response),
                    FragmentKeyUtils.getErrorMessage(context, response))
                form == null -> DeliveryAddressEvent.Finished(null, address)
                else -> DeliveryAddressEvent.Finished(factory.from(response.body), null)
            }
            // postValue is used because this runs on the executor thread, not the main thread.
            mutableState.postValue(DeliveryAddressState(event, isNew))
        }
    }

    override fun onCleared() {
        // Queued requests are dropped, and a running one is interrupted.
        executor.shutdownNow()
    }
}

/** Resolves the screen's view model from the injector. */
object ViewModelResolver {
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?,
            parameters: () -> DefinitionParameters): T = owner.getViewModel(qualifier, null, clazz, parameters)

    /**
     * The values are spread, so each becomes its own parameter rather than one array.
     */
    fun parametersOf(vararg values: Any?): DefinitionParameters =
        org.koin.core.parameter.parametersOf(*values)
}

/** Closes the error dialog. */
class DismissListener private constructor() : DialogInterface.OnClickListener {
    companion object {
        /**
         * It holds no state, so one shared instance serves every dialog.
         */
        @JvmField val INSTANCE = DismissListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Closes the delete confirmation without deleting. */
class CancelDeleteListener private constructor() : DialogInterface.OnClickListener {
    companion object {
        @JvmField val INSTANCE = CancelDeleteListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** Deletes the address once the user confirms. */
class DeleteConfirmationListener(
    private val view: EditDeliveryAddressActivity.DeliveryAddressView
) : DialogInterface.OnClickListener {
    /**
     * The delete goes through the view, which passes it on to the view model.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = view.dispatch(DeliveryAddressAction.Delete)
}
