/*
 * Reads every stored reward from the local database as a list; the base class holds the rewards
 * table's name.
 */
package com.meldelia.levelup.ui.source;

import android.content.Context;

import com.client.core.data.RewardQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.Reward;

import java.util.List;

/**
 * The user's stored rewards.
 */
public final class RewardsSource extends StoredSource<List<Reward>> {

    public RewardsSource(final Context context) {
        super(RewardQueries.TABLE);
    }

    @Override
    public List<Reward> read() {
        // Each call runs the query again, so the list reflects the table at that moment.
        return DatabaseProvider.get().rewardQueries().all();
    }
}
