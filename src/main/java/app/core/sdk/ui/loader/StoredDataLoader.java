package app.core.sdk.ui.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.loyalty.app.data.TableChanges;

/**
 * Loads something the app stores, off the main thread, and loads it again whenever its table is
 * written while the loader is started.
 *
 * @param <T> what is loaded.
 */
public abstract class StoredDataLoader<T> extends AsyncTaskLoader<T> {

    private final String table;
    /**
     * Table change callbacks may arrive on any thread. Loader state must change on the main
     * thread, so they are posted there.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One observer instance is kept, so the same object can be removed again in onReset.
     */
    private final Runnable observer = () -> mainHandler.post(this::onContentChanged);
    private T data;
    /**
     * The observer stays registered across stop and start, so writes during a stop set the
     * content-changed flag and the next start reloads.
     */
    private boolean observing;

    /**
     * @param table the table whose writes make the loader load again, or null for none.
     */
    protected StoredDataLoader(final Context context, @Nullable final String table) {
        super(context);
        this.table = table;
    }

    @Override
    protected void onStartLoading() {
        // The observing flag keeps repeated starts from registering the observer twice. A null
        // table observes nothing.
        if (table != null && !observing) {
            TableChanges.observe(table, observer);
            observing = true;
        }
        // A cached result is shown at once, before any reload finishes.
        if (data != null) {
            deliverResult(data);
        }
        // A null result is never cached as loaded, so a loader whose data is null loads again on
        // every start.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(@Nullable final T result) {
        // The result is cached even while stopped, so the next start can deliver it without
        // loading.
        data = result;
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStopLoading() {
        // Stopping cancels only the running load; the observer and the cache stay.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        if (observing) {
            // Removal uses the same table and observer instance that were registered.
            TableChanges.remove(table, observer);
            observing = false;
        }
        // The cache is dropped, so a reset loader loads from scratch when started again.
        data = null;
    }
}
