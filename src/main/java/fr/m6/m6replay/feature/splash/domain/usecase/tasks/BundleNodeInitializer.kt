/*
 * Registers BundleTask under bundle with number 4, linking ConsentNodeInitializer as the next
 * initializer in the chain.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashNodes
import splash.ScopeHolder

object BundleNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        SplashNodes.addTask(node, BundleTask::class.java, "bundle", 4, ConsentNodeInitializer)
    }
}
