package lib.shared.base.ui.loader;

import android.content.Context;

import com.meldelia.levelup.core.model.Scan;

import app.core.sdk.ui.loader.StoredDataLoader;
import app.sdk.base.storage.inject.locator.ServiceLocator;

/**
 * Loads the code the user scanned last (the scanner and the claim interstitial store it before
 * they open the claim screen), or null when none is stored.
 */
public final class ScanLoader extends StoredDataLoader<Scan> {

    /** The preference that holds the scanned code. */
    public static final String SCANNED_CODE_KEY =
            "com.meldelia.levelup.core.storage.preference.string_scanned_code"; //$NON-NLS-1$

    public ScanLoader(final Context context) {
        super(context, null);
    }

    @Override
    public Scan loadInBackground() {
        final String code = ServiceLocator.getInstance().getPreferenceStore()
                .getString(SCANNED_CODE_KEY);
        // Only a missing preference gives null. Any stored code becomes a Scan.
        return code == null ? null : new Scan(code);
    }
}
