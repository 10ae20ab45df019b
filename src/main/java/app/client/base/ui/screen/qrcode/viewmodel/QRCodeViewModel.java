package app.client.base.ui.screen.qrcode.viewmodel;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.PaymentToken;
import com.meldelia.levelup.core.model.factory.json.PaymentTokenJsonFactory;
import com.meldelia.levelup.core.model.tip.Tip;
import com.meldelia.levelup.core.net.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.client.sdk.core.net.RequestExecutor;
import lib.client.sdk.core.net.ResponseStatus;

/**
 * The QR code screen's state: the user's payment token from the platform API
 * ({@code GET v15/payment_token}), which the code is made from, and the chosen tip. Without a
 * payment method the API has no token for the user (404), and the screen asks for one.
 */
public final class QRCodeViewModel extends ViewModel {

    /** What the screen shows. */
    public static final class ViewState {
        /** Whether the token is being fetched. */
        public final boolean loading;
        /** The token to make the code from, or null. */
        @Nullable
        public final PaymentToken token;
        /** Whether the user has no payment method to pay with. */
        public final boolean noPaymentMethod;
        /** Whether the token could not be fetched. */
        public final boolean failed;
        /** The tip the user chose, or null for the first tip option. */
        @Nullable
        public final Tip<?> tip;

        ViewState(final boolean loading, @Nullable final PaymentToken token,
                final boolean noPaymentMethod, final boolean failed, @Nullable final Tip<?> tip) {
            this.loading = loading;
            this.token = token;
            this.noPaymentMethod = noPaymentMethod;
            this.failed = failed;
            this.tip = tip;
        }
    }

    /** The screen's state. */
    public final MutableLiveData<ViewState> viewState =
            new MutableLiveData<>(new ViewState(true, null, false, false, null));

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public QRCodeViewModel(final Context context) {
        this.context = context.getApplicationContext();
    }

    /** Carries out the screen's action. */
    public void dispatch(final QRCodeAction action) {
        // Never null: the live data starts with a state and only new states are set. setValue
        // needs the main thread.
        final ViewState state = viewState.getValue();
        if (action instanceof QRCodeAction.TipSelected) {
            viewState.setValue(new ViewState(state.loading, state.token, state.noPaymentMethod,
                    state.failed, ((QRCodeAction.TipSelected) action).tip));
        } else if (action instanceof QRCodeAction.Refresh) {
            // Keeps the old token and tip while loading, so the code stays shown during the fetch;
            // failed is cleared.
            viewState.setValue(new ViewState(true, state.token, state.noPaymentMethod, false,
                    state.tip));
            // One thread, so fetches run in turn, never two at once.
            executor.execute(this::fetch);
        }
    }

    /** Fetches the token (on the view model's thread) and posts the state it makes. */
    private void fetch() {
        // A blocking request, so it runs on the model's thread, not the main one.
        final ApiResponse response = RequestExecutor.execute(context,
                new ApiRequest(context, HttpMethod.GET, "v15", "payment_token", null, null), -1);
        // Read after the request, so a tip chosen during the fetch is kept.
        final Tip<?> tip = viewState.getValue().tip;
        // 404 means no payment method: the token is dropped and the screen asks for one.
        if (response.status == ResponseStatus.ERROR_NOT_FOUND) {
            viewState.postValue(new ViewState(false, null, true, false, tip));
            return;
        }
        PaymentToken token = null;
        // Any other status, a null body or unparsable JSON leaves the token null, which shows as a
        // failure.
        if (response.status == ResponseStatus.OK && response.body != null) {
            try {
                token = new PaymentTokenJsonFactory().from(new JSONObject(response.body));
            } catch (final JSONException e) {
                token = null;
            }
        }
        if (token == null) {
            viewState.postValue(new ViewState(false, null, false, true, tip));
        } else {
            // A token can also report no payment source, which shows the empty state too.
            viewState.postValue(new ViewState(false, token, !token.getPaymentSourceAvailable(),
                    false, tip));
        }
    }

    @Override
    protected void onCleared() {
        // Stops the thread when the model is cleared; queued fetches are dropped.
        executor.shutdownNow();
    }
}
