package fr.m6.m6replay.feature.norremex.domain

import fr.m6.m6replay.feature.norremex.data.api.NorreMexServer
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class FetchNorreMexUseCase__Factory : Factory<FetchNorreMexUseCase> {
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    /**
     * Unscoped: a new use case is built per request, while its NorreMexServer still comes
     * from the root singleton.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun createInstance(scope: Scope): FetchNorreMexUseCase = FetchNorreMexUseCase(
        scope.getInstance(NorreMexServer::class.java),
        scope.getInstance(UserManager2::class.java)
    )
}
