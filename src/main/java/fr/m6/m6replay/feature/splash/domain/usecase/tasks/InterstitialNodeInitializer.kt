package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.google.gson.internal.n_2
import splash.IgnoreScopeFunction
import splash.ScopeHolder

/**
 * Interstitial and campaign attribution end with IgnoreScopeFunction. Autologin passes
 * AccountNodeInitializer, so the account tasks hang beneath it.
 */
object InterstitialNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        n_2.k(node, InterstitialTask::class.java, "interstitial", -1, IgnoreScopeFunction)
        n_2.k(node, CampaignAttributionTask::class.java, "campaignAttribution", -1, IgnoreScopeFunction)
        n_2.k(node, AutoLoginTask::class.java, "autologin", 9, AccountNodeInitializer)
    }
}
