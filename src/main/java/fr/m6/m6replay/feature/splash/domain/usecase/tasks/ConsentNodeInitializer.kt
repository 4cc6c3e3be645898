package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.google.gson.internal.n_2
import splash.ScopeHolder

/**
 * Consent passes InterstitialNodeInitializer to continue the chain.
 */
object ConsentNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        n_2.k(node, DeviceConsentTask::class.java, "consent", 15, InterstitialNodeInitializer)
    }
}
