/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The users' payment tokens: the data a pay code is made from. A user has a token only while they
 * have a payment method; it is made on the first request and stays the user's token (V2 format:
 * "LU", the version "02" and 21 upper-case letters or digits). Synchronized, since the server
 * answers on several threads.
 */
final class PaymentTokens {

    /** A user's token. Serialized with snake_case names. */
    static final class Token {
        long id;
        String data;
        String action;
        String message;
        boolean paymentSourceAvailable;
        boolean forceTwoTouchInStore;
    }

    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int RANDOM_LENGTH = 21;

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Token> tokensByUser = new HashMap<>();
    private final Set<Long> twoTouchUsers = new HashSet<>();
    private long nextId = 1;

    /**
     * The user's token, made on the first request.
     *
     * @throws ApiError 404 when the user has no payment method.
     */
    synchronized Token of(final long userId, final Cards cards) throws ApiError {
        if (cards.of(userId).isEmpty()) {
            throw ApiError.of(404, "payment_token", null,
                    "Please add a payment method to pay with your code.").withCode("no_credit_card");
        }
        Token token = tokensByUser.get(userId);
        if (token == null) {
            token = new Token();
            token.id = nextId++;
            final StringBuilder data = new StringBuilder("LU02");
            for (int i = 0; i < RANDOM_LENGTH; i++) {
                data.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
            }
            token.data = data.toString();
            token.paymentSourceAvailable = true;
            tokensByUser.put(userId, token);
        }
        token.forceTwoTouchInStore = twoTouchUsers.contains(userId);
        // The charged card expiring this month or the next: the token asks for a new method.
        token.message = null;
        token.action = null;
        final Calendar now = Calendar.getInstance();
        final int month = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        for (final Cards.Card card : cards.of(userId)) {
            if (card.promoted && card.expirationYear * 12 + card.expirationMonth <= month + 1) {
                token.message = "Your card ending in " + card.last4
                        + " expires soon. Tap here to add a new payment method.";
                token.action = "add_payment_method";
            }
        }
        return token;
    }

    /** The user's token asks for two touches in store from now on. */
    synchronized void forceTwoTouchInStore(final long userId) {
        twoTouchUsers.add(userId);
    }

    /** The user's token data if one was made, else null. */
    synchronized String dataOf(final long userId) {
        final Token token = tokensByUser.get(userId);
        return token == null ? null : token.data;
    }
}
