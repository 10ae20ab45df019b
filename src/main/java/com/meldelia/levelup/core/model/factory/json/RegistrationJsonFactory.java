package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Registration;

/**
 * Reads a {@link Registration} from the platform API's JSON.
 */
public final class RegistrationJsonFactory extends JsonModelFactory<Registration> {

    /**
     * Nothing is overridden; the base factory reads the registration as mapped.
     */
    public RegistrationJsonFactory() {
        super(Registration.class);
    }
}
