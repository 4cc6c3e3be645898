/*
 * Toothpick factory that builds GetProfileListUseCase by pulling its ProfileServer and
 * UserManager2 from the scope it is handed. Every annotation flag returns false, so the class is
 * neither scoped, singleton nor releasable here.
 */
package fr.m6.m6replay.feature.profiles.domain

import toothpick.Factory
import toothpick.Scope

class GetProfileListUseCase__Factory : Factory<GetProfileListUseCase> {

    /**
     * Each call resolves both dependencies from the target scope and constructs a new use case, so
     * no instance is reused between calls.
     */
    override fun createInstance(scope: Scope): GetProfileListUseCase {
        val scope = getTargetScope(scope)
        val profileServer = scope.getInstance<fr.m6.m6replay.feature.profiles.data.api.ProfileServer>(fr.m6.m6replay.feature.profiles.data.api.ProfileServer::class.java)
        val userManager = scope.getInstance<fr.m6.m6replay.user.UserManager2>(fr.m6.m6replay.user.UserManager2::class.java)
        return GetProfileListUseCase(profileServer, userManager)
    }

    /**
     * The scope is returned unchanged, so dependencies come from wherever the injection was
     * requested.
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
