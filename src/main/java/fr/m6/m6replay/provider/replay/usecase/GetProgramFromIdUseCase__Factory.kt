/*
 * Builds GetProgramFromIdUseCase for Toothpick by resolving ReplayServer from the requesting scope
 * and passing it to the constructor.
 */
package fr.m6.m6replay.provider.replay.usecase

import fr.m6.m6replay.provider.replay.api.ReplayServer

import toothpick.Factory
import toothpick.Scope

class GetProgramFromIdUseCase__Factory : Factory<GetProgramFromIdUseCase> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): GetProgramFromIdUseCase {
        // ReplayServer's own factory targets the root scope as a singleton, so this unscoped use
        // case shares that server rather than owning one.
        val server = getTargetScope(scope).getInstance(ReplayServer::class.java)
        return GetProgramFromIdUseCase(server)
    }

    override fun hasScopeAnnotation(): Boolean {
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
