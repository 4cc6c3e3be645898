/*
 * Lets a Toothpick scope build a GetBoxListUseCase, resolving its single PairingServer dependency
 * from the scope it is called with.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import toothpick.Factory
import toothpick.Scope

class GetBoxListUseCase__Factory : Factory<GetBoxListUseCase> {
  override fun createInstance(scope: Scope): GetBoxListUseCase {
    val scope = getTargetScope(scope)
    // The server is looked up in the same scope that was passed in, because getTargetScope hands
    // that scope back unchanged.
    val param1 = scope.getInstance(fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer::class.java) as PairingServer
    return fr.m6.m6replay.feature.settings.accountdevicesmanagement.domain.usecase.GetBoxListUseCase(param1)
  }
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * Every annotation flag reports false, so the use case is unscoped and not kept as a singleton;
   * each createInstance call builds a new one.
   */
  override fun hasScopeAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasReleasableAnnotation() = false
}
