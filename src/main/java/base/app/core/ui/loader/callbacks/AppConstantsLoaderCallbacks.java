package base.app.core.ui.loader.callbacks;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.loyalty.app.data.AppConstantsQueries;
import com.meldelia.levelup.core.model.AppConstants;

import org.koin.java.KoinJavaComponent;

import app.core.sdk.ui.loader.StoredDataLoader;

/**
 * Loads the stored app constants and hands them to {@link #onConstantsLoaded(AppConstants)} once
 * they are stored, and again each time they are stored anew.
 */
public abstract class AppConstantsLoaderCallbacks implements LoaderManager.LoaderCallbacks<AppConstants> {

    private final Context context;

    public AppConstantsLoaderCallbacks(final Context context) {
        this.context = context.getApplicationContext();
    }

    /** The constants have been loaded. */
    public abstract void onConstantsLoaded(@NonNull AppConstants constants);

    @NonNull
    @Override
    public Loader<AppConstants> onCreateLoader(final int id, @Nullable final Bundle args) {
        return new AppConstantsLoader(context);
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<AppConstants> loader,
            @Nullable final AppConstants data) {
        if (data != null) {
            onConstantsLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull final Loader<AppConstants> loader) {
        // Nothing is held.
    }

    /** Loads the stored app constants; null until they are stored. */
    public static final class AppConstantsLoader extends StoredDataLoader<AppConstants> {

        public AppConstantsLoader(final Context context) {
            super(context, AppConstantsQueries.TABLE);
        }

        @Override
        public AppConstants loadInBackground() {
            return KoinJavaComponent.get(AppConstantsQueries.class).select();
        }
    }
}
