/*
 * Toothpick factory for AddProfileUseCase: it resolves a ProfileServer and an AccountRepository
 * from the given scope and hands them to the constructor. Every annotation flag returns false, so
 * the use case stays unscoped.
 */
package fr.m6.m6replay.feature.profiles.usecase

import toothpick.Factory
import toothpick.Scope

class AddProfileUseCase__Factory : Factory<AddProfileUseCase> {

    /**
     * Each call yields a new use case; resolution follows the constructor's parameter order.
     */
    override fun createInstance(scope: Scope): AddProfileUseCase {
        val scope = getTargetScope(scope)
        val profileServer = scope.getInstance<fr.m6.m6replay.feature.profiles.data.api.ProfileServer>(fr.m6.m6replay.feature.profiles.data.api.ProfileServer::class.java)
        val gigyaManager = scope.getInstance<account2.AccountRepository>(account2.AccountRepository::class.java)
        return AddProfileUseCase(profileServer, gigyaManager)
    }

    /**
     * Dependencies are resolved in the scope the caller passed.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
