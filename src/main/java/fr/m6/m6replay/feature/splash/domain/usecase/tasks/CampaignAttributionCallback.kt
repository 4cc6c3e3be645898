package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashTaskResult

/**
 * Stores the campaign id on the task's listener first. The result is always (true, true), whatever
 * id arrives.
 */
class CampaignAttributionCallback(private val task: CampaignAttributionTask) : (String) -> SplashTaskResult {
    override fun invoke(campaignId: String): SplashTaskResult {
        task.splashListener.setCampaign(campaignId)

        return SplashTaskResult(true, true)
    }
}
