/*
 * Toothpick factory that builds SubscriptionChangeNotifierImpl with its no-argument constructor.
 * Every annotation query answers false and the target scope is the scope passed in. createInstance
 * returns a new object on each call.
 */
package fr.m6.m6replay.feature.premium.data.subscription

import toothpick.Factory
import toothpick.Scope

@Suppress("DEPRECATION")
class SubscriptionChangeNotifierImpl__Factory : Factory<SubscriptionChangeNotifierImpl> {
    /**
     * There are no dependencies to resolve, so the scope parameter is unused.
     */
    override fun createInstance(scope: Scope): SubscriptionChangeNotifierImpl {
        return SubscriptionChangeNotifierImpl()
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
