/*
 * Builds NorreMexViewModel for Toothpick by resolving its three dependencies from the given scope.
 */
package fr.m6.m6replay.feature.norremex.presentation

import fr.m6.m6replay.feature.norremex.domain.FetchNorreMexUseCase
import fr.m6.m6replay.feature.norremex.domain.UpdateNorreMexUseCase
import app.norremex.presentation.NorreMexLabels
import toothpick.Factory
import toothpick.Scope

class NorreMexViewModel__Factory : Factory<NorreMexViewModel> {
    override fun createInstance(scope: Scope): NorreMexViewModel {
        val targetScope = getTargetScope(scope)
        // The arguments must follow the constructor order: fetch use case, labels, update use
        // case.
        return NorreMexViewModel(targetScope.getInstance(FetchNorreMexUseCase::class.java), targetScope.getInstance(NorreMexLabels::class.java), targetScope.getInstance(UpdateNorreMexUseCase::class.java)
        )
    }

    /**
     * Every annotation query returns false, so the instance is created in the scope it was
     * requested from.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
