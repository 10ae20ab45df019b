package app.main.core.ui.screen.deliveryaddress.edit.viewmodel;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.core.model.factory.json.UserAddressJsonFactory;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.model.form.DeliveryAddressForm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import client.util.common.base.helpers.FragmentKeyUtils;
import lib.client.sdk.core.net.RequestExecutor;
import lib.client.sdk.core.net.ResponseStatus;

/**
 * The delivery address form's state: saving a new address at the platform API
 * ({@code POST v15/user_addresses}) or the edited one ({@code PUT v15/user_addresses/{id}}) and
 * what the API answered.
 */
public final class EditDeliveryAddressViewModel extends ViewModel {

    /** What the form shows. */
    public static final class ViewState {
        /** Whether the address is being saved. */
        public final boolean loading;
        /** The error the API answered, or null. */
        @Nullable
        public final CharSequence errorTitle;
        @Nullable
        public final CharSequence errorMessage;

        ViewState(final boolean loading, @Nullable final CharSequence errorTitle,
                @Nullable final CharSequence errorMessage) {
            this.loading = loading;
            this.errorTitle = errorTitle;
            this.errorMessage = errorMessage;
        }
    }

    /** The form's state. */
    public final MutableLiveData<ViewState> viewState =
            new MutableLiveData<>(new ViewState(false, null, null));

    /** The address the API kept, once it is saved. */
    public final MutableLiveData<UserAddress> navigationEvents = new MutableLiveData<>();

    /** The address being edited, or null for a new one. */
    @Nullable
    public final UserAddress address;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public EditDeliveryAddressViewModel(final Context context, @Nullable final UserAddress address) {
        this.context = context.getApplicationContext();
        this.address = address;
    }

    /** Saves the form's address at the API. */
    public void save(final DeliveryAddressForm form) {
        viewState.setValue(new ViewState(true, null, null));
        executor.execute(() -> post(form));
    }

    /** Sends the address (on the view model's thread) and posts the state it makes. */
    private void post(final DeliveryAddressForm form) {
        final ApiResponse response = RequestExecutor.execute(context,
                new ApiRequest(context, address == null ? HttpMethod.POST : HttpMethod.PUT, "v15",
                        address == null ? "user_addresses" : "user_addresses/" + address.getId(), null,
                        new UserAddressJsonFactory().toRequestBody(form.toPostBody())), -1);
        if (response.status == ResponseStatus.OK && response.body != null) {
            viewState.postValue(new ViewState(false, null, null));
            navigationEvents.postValue(new UserAddressJsonFactory().from(response.body));
        } else {
            viewState.postValue(new ViewState(false,
                    FragmentKeyUtils.getErrorTitle(context, response),
                    FragmentKeyUtils.getErrorMessage(context, response)));
        }
    }

    @Override
    protected void onCleared() {
        executor.shutdownNow();
    }
}
