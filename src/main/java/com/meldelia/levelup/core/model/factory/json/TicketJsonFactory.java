package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Ticket;

/**
 * Writes a support {@link Ticket} as a request body.
 */
public final class TicketJsonFactory extends JsonModelFactory<Ticket> {

    /**
     * Writing the ticket is left to the base factory; nothing is overridden.
     */
    public TicketJsonFactory() {
        super(Ticket.class);
    }
}
