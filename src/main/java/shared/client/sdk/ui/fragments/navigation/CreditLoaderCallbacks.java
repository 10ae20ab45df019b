package shared.client.sdk.ui.fragments.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.client.core.data.local.provider.DatabaseProvider;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.navigation.NavigationListCreditFragment;

import shared.client.sdk.ui.loaders.LoyaltyLoader;

/**
 * Loads the user's credit for the drawer's credit row: it asks the platform API for the user's
 * loyalty at the app's merchant ({@code GET v15/loyalties/merchants/{id}}, without error
 * dialogs), and shows the credit of each loyalty the {@link LoyaltyLoader} delivers.
 */
public final class CreditLoaderCallbacks implements LoaderManager.LoaderCallbacks<Loyalty> {

    private final NavigationListCreditFragment fragment;
    private final Context context;

    /**
     * @param fragment the credit row.
     * @param context the context.
     */
    public CreditLoaderCallbacks(@NonNull final NavigationListCreditFragment fragment,
            @NonNull final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @NonNull
    @Override
    public Loader<Loyalty> onCreateLoader(final int id, final Bundle args) {
        // Only the first display merchant id counts; with no stored constants or an empty id list
        // the merchant id is 0.
        final AppConstants constants = DatabaseProvider.get().appConstantsQueries().select();
        final long merchantId = constants != null && constants.getDisplayMerchantIds().length > 0
                ? constants.getDisplayMerchantIds()[0] : 0L;
        // With merchant id 0 no request is sent, but a loader is still made. That loader only
        // delivers a stored loyalty whose merchant id is also 0.
        if (merchantId != 0L) {
            // The request is added each time a loader is created, so every creation fetches the
            // loyalty again.
            final ApiRequest request = new ApiRequest(context, HttpMethod.GET, "v15", //$NON-NLS-1$
                    "loyalties/merchants/" + merchantId, null, null); //$NON-NLS-1$
            final String tag = NavigationListCreditFragment.NoNetworkErrorLoyaltyRefreshCallback.class.getName();
            // Allowing state loss lets the worker be added even after the fragment manager has
            // saved its state.
            LevelUpWorkerFragment.addAllowingStateLoss(fragment.getParentFragmentManager(), request,
                    new NavigationListCreditFragment.NoNetworkErrorLoyaltyRefreshCallback(request, tag));
        }
        return new LoyaltyLoader(context, merchantId);
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<Loyalty> loader, final Loyalty data) {
        // A null loyalty, or one that arrives once the row has no view, is dropped.
        if (data != null && fragment.getView() != null) {
            NavigationListCreditFragment.showCredit(fragment, data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull final Loader<Loyalty> loader) {
        // Nothing is held.
    }
}
