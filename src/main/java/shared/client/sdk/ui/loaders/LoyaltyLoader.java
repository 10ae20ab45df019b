package shared.client.sdk.ui.loaders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.Loyalty;

import shared.client.sdk.data.cache.components.DataComponents;

/**
 * Loads the user's loyalty at a merchant from the shared loyalty holder
 * ({@link DataComponents#getLoyaltyHolder()}), and delivers it again each time a refresh stores a
 * new one for that merchant.
 */
public final class LoyaltyLoader extends Loader<Loyalty> {

    private final long merchantId;
    /**
     * Kept in one field so removeListener gets the very object addListener got; a fresh method
     * reference need not be equal to it.
     */
    private final DataComponents.Holder.Listener<Loyalty> listener = this::onLoyalty;
    private boolean listening;

    /**
     * @param context the context.
     * @param merchantId the merchant whose loyalty is loaded.
     */
    public LoyaltyLoader(@NonNull final Context context, final long merchantId) {
        super(context);
        this.merchantId = merchantId;
    }

    @Override
    protected void onStartLoading() {
        final DataComponents.Holder<Loyalty> holder = DataComponents.getInstance().getLoyaltyHolder();
        // The flag keeps a restart from adding the listener twice. The listener stays registered
        // while stopped and is removed only on reset.
        if (!listening) {
            holder.addListener(listener);
            listening = true;
        }
        final Loyalty loyalty = holder.get();
        // A stored loyalty of another merchant is not delivered.
        if (loyalty != null && loyalty.getMerchantId() == merchantId) {
            deliverResult(loyalty);
        }
    }

    @Override
    protected void onReset() {
        if (listening) {
            DataComponents.getInstance().getLoyaltyHolder().removeListener(listener);
            listening = false;
        }
    }

    private void onLoyalty(final Loyalty loyalty) {
        // Values arriving while stopped are skipped; the next start reads the latest one from the
        // holder.
        if (isStarted() && loyalty != null && loyalty.getMerchantId() == merchantId) {
            deliverResult(loyalty);
        }
    }
}
