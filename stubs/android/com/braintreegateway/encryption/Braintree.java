/*
 * Stand-in for the client-side encryption class of a payment gateway's Android SDK, which cannot
 * be had. Like the real one it encrypts each card field with the gateway's RSA public key before
 * the field leaves the device; the encrypted text is "$cse$" and the Base64 of the RSA
 * (PKCS#1 v1.5) cipher text of the field's UTF-8 bytes. Only the members the app calls.
 */
package com.braintreegateway.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts card fields with the gateway's public key.
 */
public final class Braintree {

    /** What every encrypted field starts with. */
    public static final String PREFIX = "$cse$";

    private final String publicKey;

    /**
     * @param publicKey the gateway's RSA public key, the Base64 of its X.509 encoding.
     */
    public Braintree(final String publicKey) {
        this.publicKey = publicKey;
    }

    /** The field, encrypted for the gateway. */
    public String encrypt(final String text) throws BraintreeEncryptionException {
        try {
            final PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return PREFIX + Base64.encodeToString(
                    cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (final GeneralSecurityException | IllegalArgumentException e) {
            throw new BraintreeEncryptionException("Cannot encrypt: " + e.getMessage());
        }
    }
}
