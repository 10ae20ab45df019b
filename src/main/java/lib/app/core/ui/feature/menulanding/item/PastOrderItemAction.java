package lib.app.core.ui.feature.menulanding.item;

import com.meldelia.levelup.core.model.orderahead.SuggestedOrder;

import lib.app.core.list.item.ItemActionType;

/**
 * A tap on a past order of the menu landing list.
 */
public final class PastOrderItemAction implements ItemActionType {

    /**
     * The past order the tap is about, fixed at construction.
     */
    public final SuggestedOrder suggestedOrder;

    public PastOrderItemAction(final SuggestedOrder suggestedOrder) {
        this.suggestedOrder = suggestedOrder;
    }
}
