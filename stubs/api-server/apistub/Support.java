/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Support tickets ({@code POST v15/tickets}): a signed-in user's message to the support team, with
 * an optional category. A ticket without a message is refused (422 on {@code body}). Synchronized,
 * since the server answers on several threads.
 */
final class Support {

    private final Map<Long, List<JsonObject>> ticketsByUser = new HashMap<>();
    private long nextTicketId = 1;

    /** Keeps the ticket {@code {"body", "category"}} and answers it with its id under "ticket". */
    synchronized JsonObject submitTicket(final long userId, final JsonObject request) throws ApiError {
        final String body = Accounts.string(request, "body");
        if (body == null || body.trim().isEmpty()) {
            throw ApiError.of(422, "ticket", "body", "Body can't be blank");
        }
        final JsonObject ticket = new JsonObject();
        ticket.addProperty("id", nextTicketId++);
        ticket.addProperty("body", body);
        ticket.addProperty("category", Accounts.string(request, "category"));
        ticketsByUser.computeIfAbsent(userId, id -> new ArrayList<>()).add(ticket);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("ticket", ticket);
        return wrapped;
    }

    /** The user's tickets as "category: body" (no category: the body alone), oldest first. */
    synchronized List<String> ticketsOf(final long userId) {
        final List<String> tickets = new ArrayList<>();
        for (final JsonObject ticket : ticketsByUser.getOrDefault(userId, new ArrayList<>())) {
            final String category = Accounts.string(ticket, "category");
            tickets.add((category == null ? "" : category + ": ") + Accounts.string(ticket, "body"));
        }
        return tickets;
    }
}
