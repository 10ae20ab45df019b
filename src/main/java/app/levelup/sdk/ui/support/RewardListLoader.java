/*
 * This is a loader over the rewards table: the table given to the base class decides when a reload
 * happens, and each load reads the rows through the shared database provider.
 */
package app.levelup.sdk.ui.support;

import android.content.Context;

import com.client.core.data.RewardQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.Reward;

import java.util.List;

import app.core.sdk.ui.loader.StoredDataLoader;

/**
 * Loads the user's stored rewards, and again whenever they change.
 */
public final class RewardListLoader extends StoredDataLoader<List<Reward>> {

    public RewardListLoader(final Context context) {
        super(context, RewardQueries.TABLE);
    }

    @Override
    public List<Reward> loadInBackground() {
        // Every row is returned, with no filter.
        return DatabaseProvider.get().rewardQueries().all();
    }
}
