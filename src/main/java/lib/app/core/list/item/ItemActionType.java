package lib.app.core.list.item;

/**
 * What a tap on a list item asks for.
 */
public interface ItemActionType {
}
