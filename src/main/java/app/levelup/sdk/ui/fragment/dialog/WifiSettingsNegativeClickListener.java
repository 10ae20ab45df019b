package app.levelup.sdk.ui.fragment.dialog;

import android.content.DialogInterface;

import com.meldelia.levelup.ui.fragment.dialog.AbstractWifiSettingsDialogFragment;

/**
 * The Wi-Fi settings dialog's cancel button: the user does not open the settings.
 */
public final class WifiSettingsNegativeClickListener implements DialogInterface.OnClickListener {

    private final AbstractWifiSettingsDialogFragment fragment;

    public WifiSettingsNegativeClickListener(final AbstractWifiSettingsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Whichever button index arrives, the fragment only hears that the settings were
        // cancelled. The dialog itself closes on the button press.
        fragment.onSettingsCancelled();
    }
}
