/*
 * Creates AutoPairUserUseCase for Toothpick by pulling a BellaVioServer and a
 * BellaVioDataCollector from the scope it is given and passing them to the constructor. Every flag
 * method returns false, so the use case is neither singleton nor scoped and each request builds a
 * new one.
 */
package fr.m6.m6replay.feature.bellavio.domain.usecase

import fr.m6.m6replay.feature.bellavio.BellaVioDataCollector
import fr.m6.m6replay.feature.bellavio.data.api.BellaVioServer
import toothpick.Factory
import toothpick.Scope

@Suppress("CLASS_NAME_INCORRECT")
class AutoPairUserUseCase__Factory : Factory<AutoPairUserUseCase> {

    override fun createInstance(scope: Scope): AutoPairUserUseCase {
        // This is resolved in the caller's scope, but the BellaVioServer it gets is the shared
        // root-scope instance.
        val targetScope = getTargetScope(scope)
        val param1: BellaVioServer = targetScope.getInstance(BellaVioServer::class.java)
        // The collector comes from the caller's scope, so whether it is shared depends on its own
        // binding, not on this factory.
        val param2: BellaVioDataCollector = targetScope.getInstance(BellaVioDataCollector::class.java)
        return AutoPairUserUseCase(param1, param2)
    }

    override fun getTargetScope(scope: Scope): Scope {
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
