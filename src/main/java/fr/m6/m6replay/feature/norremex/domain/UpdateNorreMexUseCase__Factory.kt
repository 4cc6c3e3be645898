/*
 * Toothpick factory with no scope or singleton flags. Every request builds a fresh
 * UpdateNorreMexUseCase from the scope that asked for it.
 */
package fr.m6.m6replay.feature.norremex.domain

import fr.m6.m6replay.feature.norremex.data.api.NorreMexServer
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class UpdateNorreMexUseCase__Factory : Factory<UpdateNorreMexUseCase> {
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
    /**
     * LayoutInvalidationTimeReporter and UserManager2 must be bound in the requesting scope or one
     * of its parents.
     */
    override fun createInstance(scope: Scope): UpdateNorreMexUseCase = UpdateNorreMexUseCase(
        scope.getInstance(NorreMexServer::class.java),
        scope.getInstance(UserManager2::class.java),
        scope.getInstance(LayoutInvalidationTimeReporter::class.java)
    )
}
