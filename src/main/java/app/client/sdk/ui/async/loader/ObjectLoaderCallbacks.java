package app.client.sdk.ui.async.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * Keeps an object (such as a screen's presenter) in a loader, so that it outlives configuration
 * changes: {@link #create()} makes it once, {@link #onLoaded(Object)} hands it to the screen.
 */
public abstract class ObjectLoaderCallbacks implements LoaderManager.LoaderCallbacks<Object> {

    private final Context context;

    public ObjectLoaderCallbacks(@NonNull final Context context) {
        // The loader outlives the screen, so only the application context is kept and not the
        // activity.
        this.context = context.getApplicationContext();
    }

    /** Makes the object to keep. */
    public abstract Object create();

    /** The kept object is ready. */
    public abstract void onLoaded(Object result);

    @NonNull
    @Override
    public Loader<Object> onCreateLoader(final int id, @Nullable final Bundle args) {
        return new Loader<Object>(context) {
            private Object object;

            @Override
            protected void onStartLoading() {
                // Made once per loader. A later start, as after a configuration change, hands back
                // the same object. A null result is made anew on the next start.
                if (object == null) {
                    object = create();
                }
                // Delivered on every start, so each new screen instance gets onLoaded.
                deliverResult(object);
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<Object> loader, final Object data) {
        onLoaded(data);
    }

    @Override
    public void onLoaderReset(@NonNull final Loader<Object> loader) {
        // Nothing else is held.
    }
}
