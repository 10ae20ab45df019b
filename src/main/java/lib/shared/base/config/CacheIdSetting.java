package lib.shared.base.config;

import client.sdk.ui.base.Integers;

/**
 * The id under which the campaign of the points assimilation is cached: the assimilation
 * campaign's own id.
 */
public final class CacheIdSetting implements ConfigReader.IntSetting {

    @Override
    public int getResId() {
        // The cache id is the campaign id itself, not a separate setting.
        return Integers.levelup_assimilation_campaign_id;
    }
}
