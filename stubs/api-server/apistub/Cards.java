/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The users' payment cards. Card fields arrive encrypted with the payment processor's public key
 * (the app's {@code levelup_card_encryption_public_key}); this side holds the private key,
 * decrypts them and checks number, expiration and security code before keeping the card. Only
 * the first six and last four digits are kept. Synchronized, since the server answers on several
 * threads.
 */
final class Cards {

    /** The private half of the key pair whose public half the app encrypts with (PKCS#8, Base64). */
    private static final String PRIVATE_KEY =
            "MIIEvwIBADANBgkqhkiG9w0BAQEFAASCBKkwggSlAgEAAoIBAQC9rmDUk/zwiOzoHT7xnfb/pYkhJBpOwnQTGmNgG+hMEN8KafJ2Sk3ZJdndR7QbcqwRUeLjkWMLGSZ8HFJ7idorEVN0YxhA6HN6jh2NxrjqkjmuBs4LfdBDOwRC6Tvl583t83kYxwNX67iaf2rREHBtd0dxdcddj0kU4aJoqTwCSnpCb8T3CgZtHq/s/tE6DrT9s+b0hXRQMZ6jZcrMRQwjnsoQcnHaT+GE/9wnaFmgCBZy/0GvqcLWn017RVK0s2srN55GZZZemFjlaiQf7vHa2/XEqdHtV376QiPJSZq48q529xvYsqu98EXwCxyRWaul1o2U3VARpurqPtAcL9yjAgMBAAECggEAFEjQKRuUWqLB9wadoxgaAHfS5NzoBVEtOZfCVdZWLsBFIed3mufSUG0IUe4nmCHYvddsdJqpJVgwsegTeAujbaSiMJmiT9qr8si851r/jnJJwc8PfNIdEft/NqqbkbgK4S3+3sP1mxLlwHvsz+O6qjItzTfjtKEslxOUGy4x8SqXa3uB7MbofR6L+FFlj4JGRhf6KDrZhEC4BPXRxZckQNIxN2KhC8Xpl6Xev2u0ncwVJPTWVP1dmHDYsBXVG3YiktEWCRDsG7NYNSqzNxmdYSpV2a6XbRuLFjHN4HQfAZpLm2Ar302cUSVoXsmA8MaTZ+v/MGppZaQvGxf4WEWOeQKBgQDGuisGa7XLEZpA0t+aXcPWUAmkLXVC3G4HxLHUawVUqxpwLkxipyzC1J3zne6ErGwvwxaKy1xXypL1B8hR/GvfhzB1lWBNmRxqV7qkUgxBQT7vBPb5liqchqIfMV/0jfrDVUG4YeXafY64EdbkWsRHg53SphJknxX3vdxK2b2RWQKBgQD0WM3jeyKnqMVSMiAFt39ZUqYRwC16mAuJqKrEc16WeEzBaqNCKJnDxVmxjZrsjEjumAVgrQxJimEVaH4u0xTc5Z/wV8la8Gxklxzm8hu6RP2Vycg++W4BWEndwXZaVFez/OEMLv0MCE3GL4SSIfajSgDNnpyu65PTleimdC6CWwKBgQCI9mYQ1stEWa1mX++cBGOkoSUD8hCPNDzhPb8SF3BlGkfuaPpcQ7uly8PQ01hAOFWX1W0D24SZPRRrrCFz3/S46gOMBpeI462h3TTVa3bmwoENWu6ctdJIbsHtnan0cqYRWgEhgtdX7pEea60fVS9R2nQ7ahnjH4GUbVYWgFsWgQKBgQCCybHSrEs9YKnVuDzJspF4tzNq1unA7/dlBKH7KyGa+uNit/iQ5fiAAHdlAT3GlcRH6ZkfSSEFkAstEVRRLezB3CsC04pUodHy+auftkG/L0Ro06vagVovYBmRmAcIjJKxJY80HUaXFS7EARU9vu4sMuVBKkAFpNTocRopVpC6dwKBgQCWYQD6zoosZUcSro+5rlfeZ+f0dfFiDsFpqkt3BDO+DJ4NUkkM2DhfKJ5PvUAbgb7MRszsI9diS15sv7kib7wT3VnHdOiJ4WA4I5d0bUVgspe9mA+f8pRkp+6t5Ws8d3lYIUoZrkNahvDsz3EKIPCoktOD0PmrdegF0J0w7OYxiQ==";

    /** What the app's encryption puts before the Base64 of each encrypted field. */
    private static final String PREFIX = "$cse$";

    /** A kept card. Serialized with snake_case names; transient fields stay on the server. */
    static final class Card {
        long id;
        String bin;
        String description;
        int expirationMonth;
        int expirationYear;
        String type;
        @com.google.gson.annotations.SerializedName("last_4")
        String last4;
        boolean promoted;
        String nickname;
        String postalCode;
        boolean oneOrderOnly;

        transient long userId;
    }

    private final Map<Long, List<Card>> cardsByUser = new LinkedHashMap<>();
    private long nextCardId = 1;

    /**
     * Keeps the card of a {@code credit_card} request object for the user; it becomes the card
     * payments are charged to.
     *
     * @throws ApiError 422 with one entry per bad field.
     */
    synchronized Card create(final long userId, final JsonObject json) throws ApiError {
        final ApiError error = new ApiError(422);
        final String number = decrypt(json, "encrypted_number", error);
        final String cvv = decrypt(json, "encrypted_cvv", error);
        final String month = decrypt(json, "encrypted_expiration_month", error);
        final String year = decrypt(json, "encrypted_expiration_year", error);
        if (error.hasErrors()) {
            throw error;
        }
        if (!number.matches("\\d{12,19}") || !luhn(number)) {
            error.add("credit_card", "number", "Number is not a valid card number");
        }
        if (!cvv.matches("\\d{3,4}")) {
            error.add("credit_card", "cvv", "Security code must be 3 or 4 digits");
        }
        final int expirationMonth = toInt(month);
        final int expirationYear = toInt(year);
        final Calendar now = Calendar.getInstance();
        final int thisYear = now.get(Calendar.YEAR);
        final int thisMonth = now.get(Calendar.MONTH) + 1;
        if (expirationMonth < 1 || expirationMonth > 12) {
            error.add("credit_card", "expiration_month", "Expiration month is invalid");
        } else if (expirationYear < thisYear || expirationYear > thisYear + 20
                || (expirationYear == thisYear && expirationMonth < thisMonth)) {
            error.add("credit_card", "expiration_year", "Card has expired");
        }
        final String postalCode = Accounts.string(json, "postal_code");
        if (postalCode == null || postalCode.trim().isEmpty()) {
            error.add("credit_card", "postal_code", "Postal code can't be blank");
        }
        if (error.hasErrors()) {
            throw error;
        }

        final Card card = promote(userId, number, expirationMonth, expirationYear);
        card.nickname = Accounts.string(json, "nickname");
        card.postalCode = postalCode.trim();
        card.oneOrderOnly = "true".equals(Accounts.string(json, "one_order_only"));
        return card;
    }

    /**
     * Keeps a card the user added elsewhere (as on another device): a credit card with the number,
     * expiring in the next year's December; it becomes the card payments are charged to.
     */
    synchronized Card keep(final long userId, final String number) {
        return promote(userId, number, 12, Calendar.getInstance().get(Calendar.YEAR) + 1);
    }

    /** A card added elsewhere with its expiration: the one payments are charged to. */
    synchronized Card keep(final long userId, final String number, final int month, final int year) {
        return promote(userId, number, month, year);
    }

    /** Adds a credit card with the number to the user's cards, as the one payments are charged to. */
    private Card promote(final long userId, final String number, final int expirationMonth,
            final int expirationYear) {
        final Card card = new Card();
        card.id = nextCardId++;
        card.userId = userId;
        card.bin = number.substring(0, 6);
        card.last4 = number.substring(number.length() - 4);
        card.description = "Card ending in " + card.last4;
        card.type = "credit";
        card.expirationMonth = expirationMonth;
        card.expirationYear = expirationYear;
        final List<Card> cards = cardsByUser.computeIfAbsent(userId, id -> new ArrayList<>());
        for (final Card other : cards) {
            other.promoted = false;
        }
        card.promoted = true;
        cards.add(card);
        return card;
    }

    /** The user's cards, oldest first. */
    synchronized List<Card> of(final long userId) {
        return new ArrayList<>(cardsByUser.getOrDefault(userId, new ArrayList<>()));
    }

    /**
     * Removes the user's card; when it was the one payments are charged to, the newest card left
     * takes its place. False when the user has no such card.
     */
    synchronized boolean remove(final long userId, final long cardId) {
        final Card card = find(userId, cardId);
        if (card == null) {
            return false;
        }
        final List<Card> cards = cardsByUser.get(userId);
        cards.remove(card);
        if (card.promoted && !cards.isEmpty()) {
            cards.get(cards.size() - 1).promoted = true;
        }
        return true;
    }

    private Card find(final long userId, final long cardId) {
        for (final Card card : cardsByUser.getOrDefault(userId, new ArrayList<>())) {
            if (card.id == cardId) {
                return card;
            }
        }
        return null;
    }

    /** Removes all of the user's cards; false when there were none. */
    synchronized boolean removeAll(final long userId) {
        final List<Card> removed = cardsByUser.remove(userId);
        return removed != null && !removed.isEmpty();
    }

    private static String decrypt(final JsonObject json, final String field, final ApiError error) {
        final String value = Accounts.string(json, field);
        final String property = field.substring("encrypted_".length());
        if (value == null || !value.startsWith(PREFIX)) {
            error.add("credit_card", property,
                    property.replace('_', ' ') + " must be sent encrypted");
            return null;
        }
        try {
            final PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(
                    Base64.getDecoder().decode(value.substring(PREFIX.length()))),
                    StandardCharsets.UTF_8).trim();
        } catch (final GeneralSecurityException | IllegalArgumentException e) {
            error.add("credit_card", property, property.replace('_', ' ') + " cannot be decrypted");
            return null;
        }
    }

    /** The Luhn check digit test that card numbers pass. */
    private static boolean luhn(final String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    private static int toInt(final String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (final NumberFormatException | NullPointerException e) {
            return -1;
        }
    }
}
