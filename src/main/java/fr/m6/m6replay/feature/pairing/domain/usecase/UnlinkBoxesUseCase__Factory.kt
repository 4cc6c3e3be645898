/*
 * Toothpick factory that builds an UnlinkBoxesUseCase from a PairingServer and an
 * AccountRepository, passed to the constructor in that order: server first, then the account
 * repository. All the annotation flags return false. Every createInstance call constructs a fresh
 * use case, and the factory itself keeps no instance between calls.
 */
package fr.m6.m6replay.feature.pairing.domain.usecase

import fr.m6.m6replay.feature.settings.accountdevicesmanagement.data.api.PairingServer
import account2.AccountRepository
import toothpick.Factory
import toothpick.Scope

class UnlinkBoxesUseCase__Factory : Factory<UnlinkBoxesUseCase> {
  override fun createInstance(scope: Scope): UnlinkBoxesUseCase {
    // PairingServer and AccountRepository are both resolved in the scope that was passed in.
    val targetScope: Scope = getTargetScope(scope)
    val server: PairingServer = targetScope.getInstance(PairingServer::class.java)
    val gigyaManager: AccountRepository = targetScope.getInstance(AccountRepository::class.java)
    return UnlinkBoxesUseCase(server, gigyaManager)
  }
  
  override fun getTargetScope(scope: Scope): Scope = scope
  
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  
  override fun hasReleasableAnnotation(): Boolean = false
  
  override fun hasScopeAnnotation(): Boolean = false
  
  override fun hasSingletonAnnotation(): Boolean = false
}
