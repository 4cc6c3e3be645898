/*
 * A Toothpick factory that creates CommunicationsViewModel from the user manager and resource
 * provider found in the given scope. getTargetScope returns that scope unchanged. All five
 * annotation flags are false, so the factory declares no scoping, singleton or releasable
 * behaviour.
 */
package fr.m6.m6replay.feature.communications

import communications.CommunicationsResourceProvider
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class CommunicationsViewModel__Factory : Factory<CommunicationsViewModel> {
    override fun createInstance(scope: Scope): CommunicationsViewModel {
        val targetScope = getTargetScope(scope)
        val parentScope = targetScope
        // The connection check runs inside this constructor call, so the initial state reflects
        // the user at creation time.
        return CommunicationsViewModel(
                userManager = parentScope.getInstance(UserManager2::class.java)
                , resourceProvider = parentScope.getInstance(CommunicationsResourceProvider::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
}
