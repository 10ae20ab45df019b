package app.client.core.ui.screen.delivery.address.model;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.ui.callback.UserAddressListRefreshCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.client.sdk.core.net.RequestExecutor;
import lib.client.sdk.core.net.ResponseStatus;

/**
 * The user's delivery addresses, from the platform API ({@code GET v15/user_addresses}); each
 * list is stored in the database as it arrives ({@link UserAddressListRefreshCallback}).
 */
public final class DeliveryAddressModel extends ViewModel {

    /** The user's addresses, once loaded. */
    public final MutableLiveData<List<UserAddress>> addresses = new MutableLiveData<>();

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DeliveryAddressModel(final Context context) {
        // Only the application context is kept, so the model, which can outlive an activity, holds
        // none.
        this.context = context.getApplicationContext();
        // Loading starts as soon as the model is built.
        refresh();
    }

    /** Loads the addresses afresh. */
    public void refresh() {
        // Loads run one after another on the single thread, in the order they were asked for.
        executor.execute(this::load);
    }

    /** Loads the addresses (on the model's thread) and posts them. */
    private void load() {
        final ApiRequest request =
                new ApiRequest(context, HttpMethod.GET, "v15", "user_addresses", null, null);
        final ApiResponse response = RequestExecutor.execute(context, request, -1);
        // On any status but OK, the list is left unchanged and nothing is posted, so observers see
        // no change.
        if (response.status != ResponseStatus.OK) {
            return;
        }
        try {
            // postValue is needed because this runs on the model's thread, not the main thread.
            addresses.postValue(new UserAddressListRefreshCallback(request,
                    UserAddressListRefreshCallback.class.getName()).parseAddressList(response));
        } catch (final LevelUpWorkerFragment.ResponseException e) {
            // no body: the list stays as it was
        }
    }

    @Override
    protected void onCleared() {
        // This interrupts a load in progress and drops any queued refreshes.
        executor.shutdownNow();
    }
}
