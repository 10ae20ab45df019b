package com.meldelia.levelup.core.model.factory.json.orderahead;

import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;
import com.meldelia.levelup.core.model.orderahead.Menu;

/** Reads an order-ahead location's menu from the platform API's JSON. */
public final class MenuJsonFactory extends JsonModelFactory<Menu> {

    /**
     * The menu is read as mapped; nothing is overridden by this factory.
     */
    public MenuJsonFactory() {
        super(Menu.class);
    }
}
