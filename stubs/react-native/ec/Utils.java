/*
 * Stand-in for the React Native host program's utilities (ec.Utils; its members are obfuscated
 * there), which this app does not contain. Only the members the com.mellavia module uses.
 */
package ec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Request signing and the app's build facts for the host's API requests. */
public final class Utils {

    private Utils() {
    }

    /** The URL signed for the client at the time: the client key and the time as query values. */
    public static String f(final String url, final String timestamp, final String clientKey) {
        return url + (url.contains("?") ? "&" : "?") + "client=" + clientKey //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                + "&timestamp=" + timestamp; //$NON-NLS-1$
    }

    /** The request digest: HMAC-SHA256 (hex) of the signed path and the body, keyed by the secret. */
    public static String v(final String signedPath, final String body, final String secret) {
        try {
            final Mac mac = Mac.getInstance("HmacSHA256"); //$NON-NLS-1$
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256")); //$NON-NLS-1$
            return hex(mac.doFinal((signedPath + body).getBytes(StandardCharsets.UTF_8)));
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** SHA-256 of the text, in hex. */
    public static String h(final String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256") //$NON-NLS-1$
                    .digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's build number. */
    public static long s(final Context context) throws PackageManager.NameNotFoundException {
        return packageInfo(context).getLongVersionCode();
    }

    /** The app's version name ("" for a package without one). */
    public static String t(final Context context) throws PackageManager.NameNotFoundException {
        final String versionName = packageInfo(context).versionName;
        return versionName != null ? versionName : ""; //$NON-NLS-1$
    }

    /** The user agent: the app's package and version on this Android release and device. */
    public static String r(final Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageName() + "/" + t(context) + " (Android " //$NON-NLS-1$ //$NON-NLS-2$
                + Build.VERSION.RELEASE + "; " + Build.MODEL + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** True for data stored as plain JSON (not encrypted). */
    public static boolean x(final String data) {
        return JsonUtils.isValidJson(data);
    }

    private static PackageInfo packageInfo(final Context context)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    private static String hex(final byte[] bytes) {
        final StringBuilder text = new StringBuilder();
        for (final byte b : bytes) {
            text.append(String.format("%02x", b)); //$NON-NLS-1$
        }
        return text.toString();
    }
}
