package vendor.sdk.shared.ui.fragment;

/**
 * A part of a screen that shows payment details only while the app is not locked.
 */
public interface AppLockListener {

    /** The app was locked (the screen is not in front) or unlocked. */
    void setAppLocked(boolean isLocked);
}
