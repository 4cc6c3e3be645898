/*
 * Registers the interstitial, campaignAttribution and autologin tasks on one node; only autologin
 * links onward, to AccountNodeInitializer, while the two tasks given -1 take IgnoreScopeFunction.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashNodes
import splash.IgnoreScopeFunction
import splash.ScopeHolder

object InterstitialNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        SplashNodes.addTask(node, InterstitialTask::class.java, "interstitial", -1, IgnoreScopeFunction)
        SplashNodes.addTask(node, CampaignAttributionTask::class.java, "campaignAttribution", -1, IgnoreScopeFunction)
        SplashNodes.addTask(node, AutoLoginTask::class.java, "autologin", 9, AccountNodeInitializer)
    }
}
