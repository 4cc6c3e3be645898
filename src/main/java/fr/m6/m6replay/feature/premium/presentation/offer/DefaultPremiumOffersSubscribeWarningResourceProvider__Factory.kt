/*
 * Creates DefaultPremiumOffersSubscribeWarningResourceProvider instances for Toothpick.
 * createInstance looks up a Context in the scope that getTargetScope returns, which is the
 * caller's own scope, and passes it to the constructor. Every annotation flag returns false.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultPremiumOffersSubscribeWarningResourceProvider__Factory :
    Factory<DefaultPremiumOffersSubscribeWarningResourceProvider> {

    override fun createInstance(scope: Scope): DefaultPremiumOffersSubscribeWarningResourceProvider {
        val targetScope = getTargetScope(scope)
        // Context is the only dependency, so this is the only lookup made before the constructor
        // runs.
        val param1 = targetScope.getInstance(Context::class.java) as Context
        return DefaultPremiumOffersSubscribeWarningResourceProvider(param1)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

}
