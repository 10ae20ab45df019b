package lib.shared.base.config;

import android.content.Context;

/**
 * Reads the app's configuration settings, each from the resource that the build configures.
 */
public final class ConfigReader {

    private ConfigReader() {
    }

    /** The setting's configured number. */
    public static int getInt(final Context context, final IntSetting setting) {
        // getInteger throws Resources.NotFoundException when the id names no integer resource.
        return context.getResources().getInteger(setting.getResId());
    }

    /** The setting's configured text. */
    public static String getString(final Context context, final StringSetting setting) {
        // Resolved for the context's current configuration, such as its locale.
        return context.getString(setting.getResId());
    }

    /** A setting whose value is a number. */
    public interface IntSetting {
        /** The integer resource that configures it. */
        int getResId();
    }

    /** A setting whose value is a text. */
    public interface StringSetting {
        /** The string resource that configures it. */
        int getResId();
    }
}
