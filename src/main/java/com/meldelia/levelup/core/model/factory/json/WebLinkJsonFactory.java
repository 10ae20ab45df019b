package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.WebLink;

/**
 * Reads {@link WebLink}s from the platform API's JSON.
 */
public final class WebLinkJsonFactory extends JsonModelFactory<WebLink> {

    /**
     * Links are read as mapped by the base factory; nothing is overridden.
     */
    public WebLinkJsonFactory() {
        super(WebLink.class);
    }
}
