package lib.app.core.ui.feature.menulanding.di;

import com.meldelia.levelup.ui.screen.menulanding.action.MenuPastOrderActionRouter;

/**
 * Sends the actions of the past-order items to the menu landing router.
 */
public final class PastOrderActionHandler {

    /**
     * Set once at construction and never replaced.
     */
    public final MenuPastOrderActionRouter router;

    public PastOrderActionHandler(final MenuPastOrderActionRouter router) {
        this.router = router;
    }
}
