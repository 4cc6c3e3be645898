/*
 * Builds CanShowAppRatingUseCase for Toothpick. createInstance resolves the preferences helper,
 * clock, Config and Indexed from the scope and passes them in constructor order. Every annotation
 * flag returns false, so no singleton, scope or releasable handling applies to the instance.
 */
package fr.m6.m6replay.feature.rating.domain.usecase

import config.Config
import app.ui2.Indexed
import fr.m6.m6replay.feature.rating.domain.helper.AppRatingPreferencesHelper
import app.timing.ClockRepository
import toothpick.Factory
import toothpick.Scope

class CanShowAppRatingUseCase__Factory : Factory<CanShowAppRatingUseCase> {
    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    /**
     * Returns the caller's scope unchanged, so the four dependencies resolve wherever the request
     * was made.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun createInstance(scope: Scope) = let {
        val target = it.getTargetScope(scope)
        CanShowAppRatingUseCase(
                target.getInstance(AppRatingPreferencesHelper::class.java),
                target.getInstance(ClockRepository::class.java),
                target.getInstance(Config::class.java),
                target.getInstance(Indexed::class.java)
        )
    }
}
