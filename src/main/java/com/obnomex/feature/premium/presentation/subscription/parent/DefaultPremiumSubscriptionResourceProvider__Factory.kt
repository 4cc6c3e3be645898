/*
 * Toothpick factory that builds DefaultPremiumSubscriptionResourceProvider by fetching a Context
 * from the given scope; every annotation check returns false, so no scoping, singleton or
 * releasable handling is requested.
 */
package com.obnomex.feature.premium.presentation.subscription.parent

import toothpick.Factory
import toothpick.Scope

class DefaultPremiumSubscriptionResourceProvider__Factory : Factory<DefaultPremiumSubscriptionResourceProvider> {
    override fun createInstance(scope: Scope): DefaultPremiumSubscriptionResourceProvider {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(android.content.Context::class.java)
        return DefaultPremiumSubscriptionResourceProvider(param1)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Returning the argument unchanged means the Context is resolved in whichever scope asked for
     * the instance.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
