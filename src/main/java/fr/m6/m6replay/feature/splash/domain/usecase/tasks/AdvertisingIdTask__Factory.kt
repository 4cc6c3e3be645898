/*
 * Toothpick factory that builds an AdvertisingIdTask from four lookups in the given scope, passed
 * in constructor order: DeviceConfig, AdvertisingIdFetcher, an AdvertisingIdStore and
 * ErrorReporter. getTargetScope hands back that same scope, so every lookup runs there. All five
 * annotation checks return false, so Toothpick applies no scoping or singleton handling and each
 * createInstance call constructs a new task.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import advertising.AdvertisingIdFetcher
import com.obnomex.plugin.advertisingid.domain.AdvertisingIdStore
import app.policy.DeviceConfig
import app.tracking2.ErrorReporter
import toothpick.Factory
import toothpick.Scope

class AdvertisingIdTask__Factory : Factory<AdvertisingIdTask> {

    override fun createInstance(scope: Scope): AdvertisingIdTask {
        val scope = getTargetScope(scope)

        return AdvertisingIdTask(
            scope.getInstance(DeviceConfig::class.java),
            scope.getInstance(AdvertisingIdFetcher::class.java),
            scope.getInstance(AdvertisingIdStore::class.java),
            scope.getInstance(ErrorReporter::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
