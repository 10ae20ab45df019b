package levelup.mobile.sdk.ui.loader.callback;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.ui.activity.OrderAheadActivity;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import app.core.sdk.ui.loader.StoredDataLoader;
import client.util.common.base.helpers.FragmentKeyUtils;
import levelup.mobile.sdk.store.OrderSettings;
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;

/**
 * Follows the order-ahead configuration ({@link OrderSettings}) for the older order-ahead screen:
 * the screen keeps the newest one; a changed cart location is loaded and selected, an order
 * without a location or address gets one picked, and a new menu URL has its menu loaded.
 */
public abstract class ConfigurationChangeListener
        implements LoaderManager.LoaderCallbacks<OrderAheadConfiguration> {

    @NonNull
    private final OrderAheadActivity activity;

    public ConfigurationChangeListener(@NonNull final OrderAheadActivity activity) {
        this.activity = activity;
    }

    /**
     * Whether the new configuration's cart location is one the screen has not loaded yet.
     */
    public abstract boolean isCartLocationChanged(@NonNull OrderAheadConfiguration newConfiguration);

    @NonNull
    @Override
    public Loader<OrderAheadConfiguration> onCreateLoader(final int id, @Nullable final Bundle args) {
        return new ConfigurationLoader(activity);
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<OrderAheadConfiguration> loader,
            final OrderAheadConfiguration newConfiguration) {
        // A null result or a finishing activity leaves the held configuration and the screen as
        // they were.
        if (newConfiguration == null || activity.isFinishing()) {
            return;
        }
        // Asked before the activity's configuration is replaced, so implementations can still
        // compare against the old one.
        final boolean cartLocationChanged = isCartLocationChanged(newConfiguration);
        // Captured before the replacement for the menu URL comparison at the end.
        final String oldMenuUrl =
                activity.configuration == null ? null : activity.configuration.getMenuUrl();
        activity.configuration = newConfiguration;

        // The three branches are exclusive: a changed cart location takes precedence over both
        // delivery and pickup handling.
        if (cartLocationChanged) {
            final ApiRequest request = new ApiRequest(activity.getApplicationContext(),
                    HttpMethod.GET, "v15",
                    FragmentKeyUtils.format("locations/%d", newConfiguration.getCartLocationId()),
                    null, null, new ApiResponseHandler());
            // Allowing state loss lets the request start even after the activity has saved its
            // state.
            LevelUpWorkerFragment.addAllowingStateLoss(activity.getSupportFragmentManager(),
                    request, new OrderAheadActivity.CartLocationRefreshCallback(request));
        } else if (newConfiguration.isDeliveryOrder()) {
            // The most recent address is loaded only when no address is held and no menu URL was
            // known before, which is the first load.
            if (activity.deliveryAddress == null && oldMenuUrl == null) {
                activity.loadMostRecentDeliveryAddress();
            }
        } else if (activity.pickupLocation == null && activity.menu == null) {
            if (!newConfiguration.isPickupOrder()) {
                // Any type that is neither delivery nor pickup is rewritten as pickup. The write
                // changes the settings table, so this loader delivers again and the next pass
                // takes the pickup path.
                OrderAheadStores.getInstance().orderSettings()
                        .setFulfillmentType(com.meldelia.levelup.core.model.orderahead
                                .OrderConveyance.FulfillmentType.PICKUP);
                // Returning here also skips the menu check below; the pass that follows the write
                // does it instead.
                return;
            }
            // No device location is known here: the locations come in the platform's order.
            activity.resetLocations(null);
        }

        final String menuUrl = newConfiguration.getMenuUrl();
        // The menu is loaded only when the URL is new; the same URL again keeps the current menu.
        if (menuUrl != null && !menuUrl.equals(oldMenuUrl)) {
            // The old menu is dropped before the new one is requested.
            activity.menu = null;
            activity.loadMenu(menuUrl);
        }
    }

    @Override
    public void onLoaderReset(@NonNull final Loader<OrderAheadConfiguration> loader) {
        // Nothing is held.
    }

    /** Loads the stored configuration, again each time the order settings change. */
    static final class ConfigurationLoader extends StoredDataLoader<OrderAheadConfiguration> {

        ConfigurationLoader(final OrderAheadActivity activity) {
            // The application context keeps the loader from holding the activity.
            super(activity.getApplicationContext(), OrderSettings.TABLE);
        }

        @Override
        public OrderAheadConfiguration loadInBackground() {
            return OrderAheadStores.getInstance().orderSettings().getConfiguration();
        }
    }
}
