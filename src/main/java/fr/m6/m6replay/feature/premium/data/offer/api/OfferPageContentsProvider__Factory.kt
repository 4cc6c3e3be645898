/*
 * Toothpick factory that builds an OfferPageContentsProvider from the Config found in the given
 * scope. Every annotation hook returns false and getTargetScope returns the scope unchanged, so
 * each createInstance call constructs a new provider.
 */
package fr.m6.m6replay.feature.premium.data.offer.api

import config.Config
import toothpick.Factory
import toothpick.Scope

class OfferPageContentsProvider__Factory : Factory<OfferPageContentsProvider> {

    override fun createInstance(scope: Scope): OfferPageContentsProvider {
        val config = getTargetScope(scope).getInstance<Config>(Config::class.java)
        return OfferPageContentsProvider(config)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
