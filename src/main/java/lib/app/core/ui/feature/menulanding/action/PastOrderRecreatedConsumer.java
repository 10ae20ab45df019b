/*
 * Answers any recreated order by moving the menu landing screen to the cart. The received value is
 * ignored, so every success leads to the same navigation.
 */
package lib.app.core.ui.feature.menulanding.action;

import com.meldelia.levelup.ui.screen.menulanding.action.MenuPastOrderActionRouter;

import io.reactivex.functions.Consumer;
import lib.app.core.ui.feature.menulanding.navigation.MenuLandingNavigation;

/**
 * Opens the cart once a past order has been put back in it.
 */
public final class PastOrderRecreatedConsumer implements Consumer<Object> {

    private final MenuPastOrderActionRouter router;

    public PastOrderRecreatedConsumer(final MenuPastOrderActionRouter router) {
        this.router = router;
    }

    @Override
    public void accept(final Object recreated) {
        router.navigationRouter.navigate(MenuLandingNavigation.ShowCart.INSTANCE);
    }
}
