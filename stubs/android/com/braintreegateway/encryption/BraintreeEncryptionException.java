/*
 * Stand-in for the encryption failure of a payment gateway's Android SDK, which cannot be had
 * (see Braintree beside it).
 */
package com.braintreegateway.encryption;

/**
 * A card field could not be encrypted, such as with a malformed public key.
 */
public final class BraintreeEncryptionException extends Exception {

    private static final long serialVersionUID = 1L;

    public BraintreeEncryptionException(final String message) {
        super(message);
    }
}
