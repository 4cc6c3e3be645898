package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import com.google.gson.internal.n_2
import splash.IgnoreScopeFunction
import splash.ScopeHolder

/**
 * Registers the three account tasks. Each passes IgnoreScopeFunction rather than a further
 * initializer, so the chain ends here.
 */
object AccountNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        n_2.k(node, AccountTask::class.java, "account", 10, IgnoreScopeFunction)
        n_2.k(node, MandatorilyExplicitAccountConsentTask::class.java, "mandatorilyExplicitAccountConsent", 18, IgnoreScopeFunction)
        n_2.k(node, CompleteAccountTask::class.java, "completeAccount", 19, IgnoreScopeFunction)
    }
}
