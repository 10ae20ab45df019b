package base.app.core.ui.feature.developer.menu.gate;

import android.content.Context;

import com.meldelia.levelup.core.model.User;

import app.client.sdk.ui.Bools;
import base.app.core.access.permission.DeveloperMenuPermissions;

/**
 * Decides who may use the developer tools: a build that enables them for everyone, or a user
 * whose account has developer mode turned on.
 */
public final class DeveloperMenuGate {

    /** Whether the user may use the feature that the permission names. */
    public boolean canAccess(final Context context, final User user, final String permission) {
        // Only the developer menu permission is known; any other name, or null, is refused.
        if (!DeveloperMenuPermissions.DEVELOPER_MENU.equals(permission)) {
            return false;
        }
        // The build's resource setting is checked first; otherwise a null user gets no access.
        return context.getResources().getBoolean(Bools.levelup_developer_menu_enabled)
                || (user != null && user.developerModeEnabled());
    }
}
