package app.sdk.manifest;

/**
 * The manifest meta-data naming the representation of the app's status campaign
 * ({@code spend_based_status_v1} or {@code visit_based_status_v1}).
 */
public final class CampaignRepresentationTypeKey extends MetaDataUtil.Key {

    public CampaignRepresentationTypeKey() {
        // Must match the manifest's meta-data name exactly, or MetaDataUtil.getString throws.
        super("com.meldelia.levelup.status_campaign_representation");
    }
}
