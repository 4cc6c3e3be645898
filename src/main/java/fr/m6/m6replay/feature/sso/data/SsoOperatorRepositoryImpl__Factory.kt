/*
 * Creates SsoOperatorRepositoryImpl for Toothpick by resolving a SubscriptionServer and a
 * PremiumAuthenticationStrategy from the scope and passing them to the constructor. No singleton
 * or scope flag is set, and createInstance builds a fresh repository on every call. Each new
 * repository registers its own authentication listener in its init block.
 */
package fr.m6.m6replay.feature.sso.data

import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy
import fr.m6.m6replay.feature.premium.data.api.SubscriptionServer
import toothpick.Factory
import toothpick.Scope

class SsoOperatorRepositoryImpl__Factory : Factory<SsoOperatorRepositoryImpl> {

    override fun createInstance(scope: Scope): SsoOperatorRepositoryImpl {
        val targetScope = getTargetScope(scope)
        return SsoOperatorRepositoryImpl(
            (targetScope.getInstance(SubscriptionServer::class.java) as SubscriptionServer),
            (targetScope.getInstance(PremiumAuthenticationStrategy::class.java) as PremiumAuthenticationStrategy))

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
