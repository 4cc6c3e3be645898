/*
 * Registers TimeTask under time with number 7, linking BundleNodeInitializer next; TimeTask here
 * comes from an explicit import, not this package.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashNodes
import splash.ScopeHolder
import com.obnomex.feature.splash.domain.usecase.tasks.TimeTask

object TimeNodeInitializer : (ScopeHolder) -> Unit {

    override fun invoke(node: ScopeHolder) {
        SplashNodes.addTask(node, TimeTask::class.java, "time", 7, BundleNodeInitializer)
    }
}
