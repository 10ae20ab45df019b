package app.base.client.ui.listener;

/**
 * A screen that is told when the system permissions it asked for are granted.
 */
public interface PermissionResultReceiver {

    /** The location permission has been granted. */
    void onPermissionsGranted();
}
