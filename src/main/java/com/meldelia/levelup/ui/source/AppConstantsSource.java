/*
 * Reads the app's constants record from the local database; the base class holds the constants
 * table's name.
 */
package com.meldelia.levelup.ui.source;

import android.content.Context;

import com.client.core.data.local.provider.DatabaseProvider;
import com.loyalty.app.data.AppConstantsQueries;
import com.meldelia.levelup.core.model.AppConstants;

/**
 * The app's stored constants.
 */
public final class AppConstantsSource extends StoredSource<AppConstants> {

    public AppConstantsSource(final Context context) {
        // The table name ties this source to writes on the constants table.
        super(AppConstantsQueries.TABLE);
    }

    @Override
    public AppConstants read() {
        // Queries the shared database afresh on each call; nothing is cached here.
        return DatabaseProvider.get().appConstantsQueries().select();
    }
}
