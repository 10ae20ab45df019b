package app.sdk.manifest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from its manifest.
 */
public final class MetaDataUtil {

    /** The name of one meta-data entry. */
    public abstract static class Key {
        public final String name;

        protected Key(final String name) {
            this.name = name;
        }
    }

    private MetaDataUtil() {
    }

    /** The entry's string value; fails when the manifest does not have it. */
    public static String getString(final Context context, final Key key) {
        final Bundle metaData;
        try {
            final ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (final PackageManager.NameNotFoundException e) {
            // Looks up the app's own package; the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // A manifest without meta-data gives a null bundle, which fails like a missing entry.
        final String value = metaData == null ? null : metaData.getString(key.name);
        // A value that is not a string also reads as null from the Bundle, so it fails here too.
        if (value == null) {
            throw new IllegalStateException("Missing manifest meta-data " + key.name);
        }
        return value;
    }
}
