/*
 * Lets a Toothpick scope create an UnlinkAllBoxesUseCase, resolving the PairingServer and the
 * UserManager2 from the scope given and passing them in that order.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2

class UnlinkAllBoxesUseCase__Factory : Factory<UnlinkAllBoxesUseCase> {
  override fun createInstance(scope: Scope): UnlinkAllBoxesUseCase {
    val scope = getTargetScope(scope)
    val param1 = scope.getInstance(fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer::class.java) as PairingServer
    // The user manager is resolved after the server, and both come from the scope returned by
    // getTargetScope, which is the caller's own scope.
    val param2 = scope.getInstance(fr.m6.m6replay.user.UserManager2::class.java) as UserManager2
    return fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase.UnlinkAllBoxesUseCase(param1, param2)
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * Because every flag here is false, nothing is cached or marked releasable, and each resolution
   * runs createInstance again.
   */
  override fun hasScopeAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasReleasableAnnotation() = false
}
