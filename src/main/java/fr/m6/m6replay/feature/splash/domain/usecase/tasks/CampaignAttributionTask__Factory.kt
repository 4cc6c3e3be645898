/*
 * Toothpick factory that builds a CampaignAttributionTask from four lookups in the given scope, in
 * constructor order: PlayServicesChecker, GetInstallReferrerUrlUseCase, SplashListener and
 * Context. getTargetScope returns the scope it receives, so nothing is resolved elsewhere. Every
 * annotation query answers false, so Toothpick treats the binding as unscoped and non-releasable
 * and each createInstance call constructs a new task.
 */
package fr.m6.m6replay.feature.splash.domain.usecase.tasks

import android.content.Context
import app.policy.PlayServicesChecker
import app.tracking2.SplashListener
import fr.m6.m6replay.loader.usecase.GetInstallReferrerUrlUseCase
import toothpick.Factory
import toothpick.Scope

class CampaignAttributionTask__Factory : Factory<CampaignAttributionTask> {

    override fun createInstance(scope: Scope): CampaignAttributionTask {
        val scope = getTargetScope(scope)

        return CampaignAttributionTask(
            scope.getInstance(PlayServicesChecker::class.java),
            scope.getInstance(GetInstallReferrerUrlUseCase::class.java),
            scope.getInstance(SplashListener::class.java),
            scope.getInstance(Context::class.java)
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
