/*
 * Creates DefaultPremiumOffersResourceProvider instances for the Toothpick injector.
 * createInstance takes the scope from getTargetScope, which returns the caller's scope unchanged,
 * reads a Context and a Config from it and calls the constructor. Every annotation flag returns
 * false, so the factory reports no scope, singleton or releasable annotation.
 */
package fr.m6.m6replay.feature.premium.presentation.offer

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

class DefaultPremiumOffersResourceProvider__Factory : Factory<DefaultPremiumOffersResourceProvider> {

    override fun createInstance(scope: Scope): DefaultPremiumOffersResourceProvider {
        val targetScope = getTargetScope(scope)
        // Arguments follow the constructor's order, Context then Config, and both are looked up
        // in the caller's scope unchanged.
        val param1 = targetScope.getInstance(Context::class.java) as Context
        val param2 = targetScope.getInstance(Config::class.java) as Config
        return DefaultPremiumOffersResourceProvider(param1, param2)
    }

    /**
     * Each of the five flag methods returns a constant false and reads no state.
     */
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
