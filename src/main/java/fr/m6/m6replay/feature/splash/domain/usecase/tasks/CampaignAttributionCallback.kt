package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashTaskResult

/**
 * Hands the referrer to the task's SplashListener first. The result is always (true, true), whatever
 * id arrives.
 */
class CampaignAttributionCallback(private val task: CampaignAttributionTask) : (String) -> SplashTaskResult {
    override fun invoke(campaignId: String): SplashTaskResult {
        task.taggingPlan.onReferrerReceived(campaignId)

        return SplashTaskResult(true, true)
    }
}
