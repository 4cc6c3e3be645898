/*
 * Toothpick factory for BellaVioStatusUseCase: it resolves a BellaVioServer from the scope passed
 * in, which the server's own factory redirects to the root scope, and passes it to the
 * constructor.
 */
package fr.m6.m6replay.feature.bellavio.domain.usecase

import fr.m6.m6replay.feature.bellavio.data.api.BellaVioServer
import toothpick.Factory
import toothpick.Scope

@Suppress("CLASS_NAME_INCORRECT")
class BellaVioStatusUseCase__Factory : Factory<BellaVioStatusUseCase> {

    /**
     * This is unscoped, so each injection builds a fresh use case. Only the BellaVioServer it
     * receives is shared across callers.
     */
    override fun createInstance(scope: Scope): BellaVioStatusUseCase {
        val targetScope = getTargetScope(scope)
        val param1: BellaVioServer = targetScope.getInstance(BellaVioServer::class.java)
        return BellaVioStatusUseCase(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        // Returning the caller's scope unchanged keeps the use case in whatever scope asked for
        // it.
        return scope
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
