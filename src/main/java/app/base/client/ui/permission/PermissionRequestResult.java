package app.base.client.ui.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;

/**
 * What the user answered to a system permission request.
 */
public final class PermissionRequestResult {

    /** The answer covers at least one permission (an empty answer means the request was cut off). */
    public final boolean hasPermissions;

    /** A location permission (fine or coarse) was granted. */
    public final boolean isUserWithLocationPermission;

    /** A permission was denied and the system says to explain why it is asked for. */
    public final boolean requireRationale;

    /**
     * @param permissions the permissions asked for.
     * @param grantResults the answer for each.
     * @param shouldShowRationale whether the system says to explain a permission.
     */
    public PermissionRequestResult(final String[] permissions, final int[] grantResults,
            final Function1<String, Boolean> shouldShowRationale) {
        // Both arrays are empty when the request was interrupted. Then every flag stays false.
        hasPermissions = permissions.length > 0 && grantResults.length > 0;
        boolean location = false;
        boolean rationale = false;
        // Only walks the pairs both arrays hold, so arrays of different lengths cannot overrun.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            final boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // Either location permission counts; coarse alone is enough.
            if (granted && (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                    || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i]))) {
                location = true;
            }
            // Only denied permissions are asked about; a granted one never sets the rationale
            // flag.
            if (!granted && shouldShowRationale.invoke(permissions[i])) {
                rationale = true;
            }
        }
        isUserWithLocationPermission = location;
        requireRationale = rationale;
    }
}
