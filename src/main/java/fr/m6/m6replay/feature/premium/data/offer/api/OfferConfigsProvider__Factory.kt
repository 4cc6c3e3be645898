/*
 * Toothpick factory that builds an OfferConfigsProvider from the Context found in the given scope.
 * Every annotation hook returns false and getTargetScope returns the scope unchanged, so each
 * createInstance call constructs a new provider with its own cached configs.
 */
package fr.m6.m6replay.feature.premium.data.offer.api

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class OfferConfigsProvider__Factory : Factory<OfferConfigsProvider> {

    override fun createInstance(scope: Scope): OfferConfigsProvider {
        val context = getTargetScope(scope).getInstance<Context>(Context::class.java)
        return OfferConfigsProvider(context)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
