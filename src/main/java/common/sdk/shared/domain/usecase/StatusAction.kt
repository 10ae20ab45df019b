package common.sdk.shared.domain.usecase

import com.meldelia.levelup.core.model.campaign.CampaignRepresentationType

/** Which status campaign to load (none when [campaignId] is null) and in which representation. */
class StatusAction(val campaignId: Long?, val type: CampaignRepresentationType)
