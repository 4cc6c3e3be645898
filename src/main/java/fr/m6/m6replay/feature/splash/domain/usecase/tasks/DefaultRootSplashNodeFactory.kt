/*
 * Builds the root set of splash task nodes. Each read of nodes makes a fresh ScopeHolder over the
 * injected scope, lets RootNodeInitializer register the InstallationIdTask and
 * GooglePlayServicesTask entries on it, and keeps only the SplashTaskNode bindings.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import splash.SplashNodes
import javax.inject.Inject
import splash.IgnoreScopeFunction
import splash.ScopeHolder
import splash.SplashTaskNode
import splash.SplashTaskTree
import toothpick.Scope

class DefaultRootSplashNodeFactory @Inject constructor(
    val scope: Scope
) : SplashTaskTree {

    override val nodes: Set<SplashTaskNode>
        get() {
            val holder = ScopeHolder(scope)
            RootNodeInitializer(holder)
            // The LinkedHashSet keeps the order in which filterIsInstance yields the nodes and
            // drops any equal duplicates.
            return holder.bindings.filterIsInstance<SplashTaskNode>().toCollection(LinkedHashSet())
        }

    companion object

    private object RootNodeInitializer : (ScopeHolder) -> Unit {

        override fun invoke(holder: ScopeHolder) {
            SplashNodes.addTask(holder, InstallationIdTask::class.java, "deviceId", 17, IgnoreScopeFunction)
            SplashNodes.addTask(holder, GooglePlayServicesTask::class.java, "playServicesStatusCode", 8, AdvertisingIdNodeInitializer)
        }
    }
}
