/*
 * Registers three account tasks on the given node, under account,
 * mandatorilyExplicitAccountConsent and completeAccount with numbers 10, 18 and 19, each taking
 * IgnoreScopeFunction, so it links no further initializer.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashNodes
import splash.IgnoreScopeFunction
import splash.ScopeHolder

object AccountNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        SplashNodes.addTask(node, AccountTask::class.java, "account", 10, IgnoreScopeFunction)
        SplashNodes.addTask(node, MandatorilyExplicitAccountConsentTask::class.java, "mandatorilyExplicitAccountConsent", 18, IgnoreScopeFunction)
        SplashNodes.addTask(node, CompleteAccountTask::class.java, "completeAccount", 19, IgnoreScopeFunction)
    }
}
