package lib.app.core.ui.feature.menulanding.navigation;

/**
 * Where the menu landing screen can go.
 */
public abstract class MenuLandingNavigation {

    /** The menu. */
    public static final class ShowMenu extends MenuLandingNavigation {
        /**
         * Stateless singletons. Use INSTANCE so destinations can be compared by identity.
         */
        public static final ShowMenu INSTANCE = new ShowMenu();
    }

    /** The cart, once a past order has been put in it. */
    public static final class ShowCart extends MenuLandingNavigation {
        public static final ShowCart INSTANCE = new ShowCart();
    }
}
