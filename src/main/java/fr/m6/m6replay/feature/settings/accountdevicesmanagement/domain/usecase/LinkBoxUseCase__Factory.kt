/*
 * Builds a LinkBoxUseCase for a Toothpick scope, pulling its PairingServer and UserManager2 from
 * that scope in constructor order.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class LinkBoxUseCase__Factory : Factory<LinkBoxUseCase> {
  override fun createInstance(scope: Scope): LinkBoxUseCase {
    val scope = getTargetScope(scope)
    val param1 = scope.getInstance(fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer::class.java) as PairingServer
    // The arguments are passed by position, so param1 must stay the server and param2 the user
    // manager to match the constructor.
    val param2 = scope.getInstance(fr.m6.m6replay.user.UserManager2::class.java) as UserManager2
    return fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase.LinkBoxUseCase(param1, param2)
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * With no scope or singleton flags set, every request for the use case gets a fresh instance
   * rather than a shared one.
   */
  override fun hasScopeAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasReleasableAnnotation() = false
}
