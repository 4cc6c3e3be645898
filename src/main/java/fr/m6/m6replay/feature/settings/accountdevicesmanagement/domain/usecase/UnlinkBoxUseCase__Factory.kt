/*
 * Lets a Toothpick scope construct an UnlinkBoxUseCase by fetching its one PairingServer
 * dependency from the scope it is given.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import toothpick.Factory
import toothpick.Scope

class UnlinkBoxUseCase__Factory : Factory<UnlinkBoxUseCase> {
  override fun createInstance(scope: Scope): UnlinkBoxUseCase {
    val scope = getTargetScope(scope)
    // The lookup uses the caller's scope, since getTargetScope returns its argument as is.
    val param1 = scope.getInstance(fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer::class.java) as PairingServer
    return fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase.UnlinkBoxUseCase(param1)
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * No scope, singleton or releasable flags are set, so each call gives back a new use case.
   */
  override fun hasScopeAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasReleasableAnnotation() = false
}
