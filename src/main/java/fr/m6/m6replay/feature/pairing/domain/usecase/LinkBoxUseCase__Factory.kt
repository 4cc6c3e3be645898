/*
 * Toothpick factory that builds a LinkBoxUseCase from a PairingServer and an AccountRepository.
 * Both are fetched from the scope that getTargetScope returns, which is the scope passed in. All
 * the annotation flags return false, and createInstance constructs a new use case on every call.
 */
package fr.m6.m6replay.feature.pairing.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import account2.AccountRepository
import toothpick.Factory
import toothpick.Scope

class LinkBoxUseCase__Factory : Factory<LinkBoxUseCase> {
  override fun createInstance(scope: Scope): LinkBoxUseCase {
    val targetScope: Scope = getTargetScope(scope)
    val server: PairingServer = targetScope.getInstance(PairingServer::class.java)
    val gigyaManager: AccountRepository = targetScope.getInstance(AccountRepository::class.java)
    return LinkBoxUseCase(server, gigyaManager)
  }
  
  override fun getTargetScope(scope: Scope): Scope = scope
  
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  
  override fun hasReleasableAnnotation(): Boolean = false
  
  override fun hasScopeAnnotation(): Boolean = false
  
  override fun hasSingletonAnnotation(): Boolean = false
}
