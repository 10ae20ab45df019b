package lib.client.sdk.ui.location;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.core.model.orderahead.OrderConveyance;

import app.core.ui.common.feature.menulanding.viewmodel.MenuLandingEvent;
import client.util.common.base.helpers.FragmentKeyUtils;
import client.sdk.ui.base.Strings;

/**
 * The location details' order ahead button: a tap opens the order-ahead menu of the location,
 * for pickup there.
 */
public final class OrderAheadClickListener implements View.OnClickListener {

    @NonNull
    private final Fragment fragment;

    @NonNull
    private final Location location;

    public OrderAheadClickListener(@NonNull final Fragment fragment,
            @NonNull final Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = FragmentKeyUtils.getActivityIntent(fragment.requireContext(),
                Strings.levelup_activity_order_ahead_menu)
                .putExtra(MenuLandingEvent.EXTRA_LOCATION, location)
                .putExtra(MenuLandingEvent.EXTRA_FULFILLMENT_TYPE,
                        OrderConveyance.FulfillmentType.PICKUP);
        fragment.startActivity(intent);
    }
}
