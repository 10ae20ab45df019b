package lib.app.core.list.item;

/**
 * An action that a list item sends to its screen.
 */
public final class ItemAction {

    /**
     * What the tap asks for; the screen decides how to carry it out.
     */
    public final ItemActionType type;

    public ItemAction(final ItemActionType type) {
        this.type = type;
    }
}
