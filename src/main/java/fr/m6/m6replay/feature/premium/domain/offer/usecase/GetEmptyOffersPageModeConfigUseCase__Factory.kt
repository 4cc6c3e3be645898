/*
 * Builds GetEmptyOffersPageModeConfigUseCase for the Toothpick injector by fetching a Config from
 * the given scope and passing it to the constructor.
 */
package fr.m6.m6replay.feature.premium.domain.offer.usecase

import config.Config

import toothpick.Factory
import toothpick.Scope

class GetEmptyOffersPageModeConfigUseCase__Factory : Factory<GetEmptyOffersPageModeConfigUseCase> {
    override fun createInstance(scope: Scope): GetEmptyOffersPageModeConfigUseCase {

        getTargetScope(scope).getInstance(Config::class.java).let {
        return GetEmptyOffersPageModeConfigUseCase(
                config = it
            )
        }
    }
    override fun getTargetScope(scope: Scope) = scope

    /**
     * Every flag returns false, so no scoping, singleton or releasable annotation is reported for
     * this type.
     */
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
}
