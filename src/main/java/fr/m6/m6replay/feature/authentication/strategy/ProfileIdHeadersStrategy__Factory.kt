/*
 * Builds ProfileIdHeadersStrategy for Toothpick by looking up its ValueSource in the scope it is
 * given. Every annotation flag is false, so each request builds a new instance, each with its own
 * subscription.
 */
package fr.m6.m6replay.feature.authentication.strategy

import toothpick.Factory
import toothpick.Scope

class ProfileIdHeadersStrategy__Factory : Factory<ProfileIdHeadersStrategy> {
    override fun createInstance(scope: Scope): ProfileIdHeadersStrategy {
        val targetScope = getTargetScope(scope)
        val profileStoreSupplier = targetScope.getInstance(navigation.ValueSource::class.java) as navigation.ValueSource
        return ProfileIdHeadersStrategy(profileStoreSupplier)
    }

    override fun getTargetScope(scope: Scope): Scope {
        // Returns the caller's scope unchanged, so the dependency comes from whatever that scope
        // can reach.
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
