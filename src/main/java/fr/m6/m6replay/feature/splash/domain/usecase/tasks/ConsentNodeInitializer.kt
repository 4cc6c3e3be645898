/*
 * Registers DeviceConsentTask under the key consent with number 15, linking
 * InterstitialNodeInitializer as the next initializer.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashNodes
import splash.ScopeHolder

object ConsentNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        SplashNodes.addTask(node, DeviceConsentTask::class.java, "consent", 15, InterstitialNodeInitializer)
    }
}
