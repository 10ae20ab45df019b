package app.client.sdk.session;

/**
 * Names the order-ahead session of the signed-in user: the state of an order being placed or
 * processed is kept per session.
 */
public final class OrderAheadQualifier {

    /** The session's id: the signed-in user's id, or 0 when nobody is signed in. */
    public final Long scopeId;

    public OrderAheadQualifier(final Long scopeId) {
        // Stored as given; a null id is not rejected here.
        this.scopeId = scopeId;
    }
}
