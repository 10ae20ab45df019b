package app.core.sdk.ui.loader;

import android.content.Context;

import com.client.core.data.PaymentMethodQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.paymentmethod.AbstractPaymentMethod;

/**
 * Loads the user's payment method as it was last read from the platform API (stored by
 * {@code PaymentMethodRefreshCallback}), or null when there is none; loads again whenever it is
 * stored anew.
 */
public final class PaymentMethodLoader extends StoredDataLoader<AbstractPaymentMethod> {

    public PaymentMethodLoader(final Context context) {
        // Writes to the payment method table trigger a reload.
        super(context, PaymentMethodQueries.TABLE);
    }

    @Override
    public AbstractPaymentMethod loadInBackground() {
        // Runs off the main thread. It returns null when no payment method is stored.
        return DatabaseProvider.get().paymentMethodQueries().select();
    }
}
