package base.app.core.ui.loader.callbacks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.ui.loader.callback.ConstantsLoaderCallbacks;

/**
 * Loads the app constants (fetched and stored when none are) and hands them to
 * {@link #onConstantsLoaded(AppConstants)}, and again each time they are stored anew.
 */
public abstract class AppConstantsLoaderCallbacks extends ConstantsLoaderCallbacks {

    /**
     * Subclasses give only onConstantsLoaded; the loading itself lives in
     * ConstantsLoaderCallbacks.
     */
    public AppConstantsLoaderCallbacks(final Context context) {
        super(context);
    }

    /** The constants have been loaded. */
    @Override
    public abstract void onConstantsLoaded(@NonNull AppConstants constants);
}
