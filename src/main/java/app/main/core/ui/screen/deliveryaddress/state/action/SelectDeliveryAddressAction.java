package app.main.core.ui.screen.deliveryaddress.state.action;

/**
 * Shows the list of the user's delivery addresses to choose from.
 */
public final class SelectDeliveryAddressAction {

    /** Whether back leads to the screen shown before the list. */
    public final boolean addToBackStack;

    /**
     * The router puts the list on the back stack only when this is true.
     */
    public SelectDeliveryAddressAction(final boolean addToBackStack) {
        this.addToBackStack = addToBackStack;
    }
}
