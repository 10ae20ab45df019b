/*
 * Stand-in for the React Native host program's encryption (dc.Crypto; its members are obfuscated
 * there), which this app does not contain. Only the members the com.mellavia module uses.
 */
package dc;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Decrypts what the host stored encrypted: AES-GCM, Base64 of the 12-byte IV and the cipher text. */
public final class Crypto {

    private static final int IV_LENGTH = 12;

    public Crypto(final Context context) {
    }

    /** The plain text of the stored data, decrypted with the key. */
    public String a(final String data, final byte[] key) throws Exception {
        final byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding"); //$NON-NLS-1$
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), //$NON-NLS-1$
                new GCMParameterSpec(128, Arrays.copyOf(bytes, IV_LENGTH)));
        return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH),
                StandardCharsets.UTF_8);
    }
}
