/*
 * Describes the splash task tree as a chain of initializer objects. Each one calls
 * SplashNodes.addTask on a ScopeHolder with a task class, a name, an integer and the initializer
 * passed on for that node. Reading nodes starts the chain at RootNodeInitializer and keeps the
 * SplashTaskNode entries among the holder's bindings. Initializers are passed on in this order:
 * play services, advertising id, remote config, then updater and time on the same holder, bundle,
 * consent, four start tasks, and the two account tasks handed on from autologin.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import fr.m6.m6replay.feature.splash.domain.usecase.tasks.BundleTask
import fr.m6.m6replay.feature.splash.domain.usecase.tasks.CompleteAccountTask
import javax.inject.Inject

import splash.IgnoreScopeFunction
import splash.RootSplashNodeFactory
import splash.ScopeHolder
import splash.SplashNodes
import splash.SplashTaskNode
import splash.SplashTaskTree

import toothpick.Scope

/**
 * Default [RootSplashNodeFactory], holding the injected [toothpick.Scope]: the splash task tree,
 * each task got from that scope. A node's children run once its task lets them.
 */
class DefaultRootSplashNodeFactory @Inject constructor(private val scope: Scope) : RootSplashNodeFactory, SplashTaskTree {

    /**
     * Each read builds a fresh ScopeHolder over the injected scope and reruns the initializers, so
     * the set is not cached; non-node bindings are filtered out, and the LinkedHashSet keeps
     * bindings order and drops equal entries.
     */
    override val nodes: Set<SplashTaskNode>
        get() {
            val holder = ScopeHolder(scope)
            RootNodeInitializer(holder)
            return holder.bindings.filterIsInstance<SplashTaskNode>().toCollection(LinkedHashSet())
        }

    companion object

    // Error bit 0: a failure of the task sets no bit of the error code.
    private object RootNodeInitializer : (ScopeHolder) -> Unit {
        override fun invoke(holder: ScopeHolder) {
            SplashNodes.addTask(holder, GooglePlayServicesTask::class.java, "playServicesStatusCode", 8, AdvertisingIdNodeInitializer)
        }
    }

    private object AdvertisingIdNodeInitializer : (ScopeHolder) -> Unit {
        override fun invoke(holder: ScopeHolder) {
            SplashNodes.addTask(holder, AdvertisingIdTask::class.java, "advertisingId", 0, RemoteConfigNodeInitializer)
        }
    }

    private object RemoteConfigNodeInitializer : (ScopeHolder) -> Unit {
        override fun invoke(holder: ScopeHolder) {
            SplashNodes.addTask(holder, ConfigTask::class.java, "remoteConfig", 1, UpdaterTimeNodeInitializer)
        }
    }

    private object UpdaterTimeNodeInitializer : (ScopeHolder) -> Unit {
        override fun invoke(holder: ScopeHolder) {
            // UpdaterTask is given IgnoreScopeFunction instead of a node initializer;
            // TimeNodeInitializer is then called on this same holder, so the time task is added at
            // the updater's level rather than beneath it.
            SplashNodes.addTask(holder, UpdaterTask::class.java, "updater", 0, IgnoreScopeFunction)
            TimeNodeInitializer(holder)
        }
    }

    private object TimeNodeInitializer : (ScopeHolder) -> Unit {
        override fun invoke(holder: ScopeHolder) {
            SplashNodes.addTask(holder, TimeTask::class.java, "time", 7, BundleNodeInitializer)
        }
    }

    private object BundleNodeInitializer : (ScopeHolder) -> Unit {
        override fun invoke(holder: ScopeHolder) {
            SplashNodes.addTask(holder, BundleTask::class.java, "bundle", 4, ConsentNodeInitializer)
        }
    }

    private object ConsentNodeInitializer : (ScopeHolder) -> Unit {
        override fun invoke(holder: ScopeHolder) {
            SplashNodes.addTask(holder, DeviceConsentTask::class.java, "consent", 15, StartNodeInitializer)
        }
    }

    private object StartNodeInitializer : (ScopeHolder) -> Unit {
        override fun invoke(holder: ScopeHolder) {
            // The first three start tasks take IgnoreScopeFunction; only autologin passes on an
            // initializer, AccountNodeInitializer, so the account tasks hang off autologin.
            SplashNodes.addTask(holder, InterstitialTask::class.java, "interstitial", 0, IgnoreScopeFunction)
            SplashNodes.addTask(holder, CampaignAttributionTask::class.java, "campaignAttribution", 0, IgnoreScopeFunction)
            SplashNodes.addTask(holder, NotificationPermissionTask::class.java, "notificationPermission", 0, IgnoreScopeFunction)
            SplashNodes.addTask(holder, AutoLoginTask::class.java, "autologin", 9, AccountNodeInitializer)
        }
    }

    private object AccountNodeInitializer : (ScopeHolder) -> Unit {
        override fun invoke(holder: ScopeHolder) {
            // Both account tasks end with IgnoreScopeFunction, so the chain stops here.
            SplashNodes.addTask(holder, CompleteAccountTask::class.java, "completeAccount", 19, IgnoreScopeFunction)
            SplashNodes.addTask(holder, MandatorilyExplicitAccountConsentTask::class.java, "mandatorilyExplicitAccountConsent", 18, IgnoreScopeFunction)
        }
    }
}
