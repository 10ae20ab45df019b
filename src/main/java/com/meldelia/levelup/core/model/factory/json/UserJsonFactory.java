package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.User;

/**
 * Reads a {@link User} from the platform API's JSON.
 */
public final class UserJsonFactory extends JsonModelFactory<User> {

    /**
     * The user is read as mapped; nothing is overridden here.
     */
    public UserJsonFactory() {
        super(User.class);
    }
}
