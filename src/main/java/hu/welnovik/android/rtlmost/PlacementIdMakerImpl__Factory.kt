/*
 * Toothpick factory that builds PlacementIdMakerImpl and fetches its Config and
 * HasLessAdsFeatureUseCase from the scope it is given. getTargetScope returns that scope
 * unchanged. Every annotation flag is false, so no scope, singleton or releasable behaviour is
 * declared. createInstance constructs a new instance on every call.
 */
package hu.welnovik.android.rtlmost

import config.Config
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasLessAdsFeatureUseCase
import toothpick.Factory
import toothpick.Scope

class PlacementIdMakerImpl__Factory : Factory<PlacementIdMakerImpl> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): PlacementIdMakerImpl {
        val targetScope = getTargetScope(scope)
        return PlacementIdMakerImpl(
            targetScope.getInstance(Config::class.java) as Config,
            targetScope.getInstance(HasLessAdsFeatureUseCase::class.java) as HasLessAdsFeatureUseCase
        )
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

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }


}
