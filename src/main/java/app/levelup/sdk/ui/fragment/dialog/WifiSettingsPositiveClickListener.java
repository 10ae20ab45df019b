/*
 * Passes a tap on the Wi-Fi settings dialog's positive button to the dialog fragment, which opens
 * the settings; the dialog and the button index are not used.
 */
package app.levelup.sdk.ui.fragment.dialog;

import android.content.DialogInterface;

import com.meldelia.levelup.ui.fragment.dialog.AbstractWifiSettingsDialogFragment;

/**
 * The Wi-Fi settings dialog's settings button: opens the system's Wi-Fi settings.
 */
public final class WifiSettingsPositiveClickListener implements DialogInterface.OnClickListener {

    private final AbstractWifiSettingsDialogFragment fragment;

    public WifiSettingsPositiveClickListener(final AbstractWifiSettingsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.openWifiSettings();
    }
}
