package lib.client.sdk.ui.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.client.core.data.WebLinkQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.WebLink;

import java.util.List;

import app.core.sdk.ui.loader.StoredDataLoader;

/**
 * Loads a location's stored web links ({@link WebLinkQueries}), and loads them again whenever a
 * refresh ({@code WebLinkRefreshCallback}) stores them anew.
 */
public final class WebLinksLoader extends StoredDataLoader<List<WebLink>> {

    private final long locationId;

    /**
     * @param context the context.
     * @param locationId the location whose links are loaded (their parent id).
     */
    public WebLinksLoader(@NonNull final Context context, final long locationId) {
        // The table name is what the loader watches, so a write to the web link table reloads the
        // links.
        super(context, WebLinkQueries.TABLE);
        this.locationId = locationId;
    }

    @Override
    public List<WebLink> loadInBackground() {
        // Runs off the main thread. It returns only the links whose parent id is this location.
        return DatabaseProvider.get().webLinkQueries().selectByParentId(locationId);
    }
}
