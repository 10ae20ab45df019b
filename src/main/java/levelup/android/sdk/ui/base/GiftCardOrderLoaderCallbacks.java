package levelup.android.sdk.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.ui.activity.GiftCardOrderActivity;

import base.app.core.ui.loader.callbacks.AppConstantsLoaderCallbacks;

/**
 * Loads the stored app constants and puts the gift card order form in the activity for the
 * merchant the gift cards are for: the app's first display merchant (none: id 0, the app itself).
 */
public final class GiftCardOrderLoaderCallbacks extends AppConstantsLoaderCallbacks {

    private final GiftCardOrderActivity activity;

    public GiftCardOrderLoaderCallbacks(final Context context, final GiftCardOrderActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onConstantsLoaded(@NonNull final AppConstants constants) {
        final long[] merchantIds = constants.getDisplayMerchantIds();
        // Only the first id counts: [42, 7] gives 42, and an empty array gives 0.
        final long merchantId = merchantIds.length > 0 ? merchantIds[0] : 0;
        GiftCardOrderActivity.addOrderFragment(activity, merchantId, constants.getName(), null);
    }
}
