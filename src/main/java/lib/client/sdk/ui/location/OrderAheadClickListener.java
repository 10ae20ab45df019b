package lib.client.sdk.ui.location;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.screen.map2.action.MapDetailsButtonActionRouter;

import sdk.shared.app.ui.screen.map2.action.MapDialogHelper;
import sdk.shared.app.ui.screen.map2.navigation.MapNavigationRouter;
import sdk.shared.app.ui.screen.map2.usecase.MapUpdateCartUseCase;
import sdk.shared.app.ui.screen.map2.view.MapDetailsBinderKt;

/**
 * The location details' order ahead button: as the map's order here, a tap makes the location the
 * order's, for pickup there (a cart of another location's items is emptied once the user agrees),
 * and opens its order-ahead menu.
 */
public final class OrderAheadClickListener implements View.OnClickListener {

    @NonNull
    private final MapDetailsButtonActionRouter router;

    @NonNull
    private final Location location;

    public OrderAheadClickListener(@NonNull final Fragment fragment,
            @NonNull final Location location) {
        // The router is built once, here. requireActivity and requireContext throw if the listener
        // is made before the fragment is attached.
        this.router = new MapDetailsButtonActionRouter(fragment,
                new MapNavigationRouter(fragment.requireActivity()), new MapUpdateCartUseCase(),
                new MapDialogHelper(fragment.requireContext()));
        this.location = location;
    }

    @Override
    public void onClick(final View view) {
        // Sends the same order action as the map's details. Both places therefore share one flow:
        // the cart choice, then the menu.
        router.handleAction(MapDetailsBinderKt.orderAction(location));
    }
}
