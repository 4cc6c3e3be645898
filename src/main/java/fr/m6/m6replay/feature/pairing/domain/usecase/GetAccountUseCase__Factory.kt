/*
 * Toothpick factory for GetAccountUseCase. createInstance looks up the AccountRepository in the
 * scope returned by getTargetScope, which is the caller's own scope, and passes it to the
 * constructor. All the annotation flags return false.
 */
package fr.m6.m6replay.feature.pairing.domain.usecase

import account2.AccountRepository
import toothpick.Factory
import toothpick.Scope

class GetAccountUseCase__Factory : Factory<GetAccountUseCase> {
  override fun createInstance(scope: Scope): GetAccountUseCase {
    val gigyaManager: AccountRepository = getTargetScope(scope).getInstance(AccountRepository::class.java)
    return GetAccountUseCase(gigyaManager)
  }
  
  override fun getTargetScope(scope: Scope): Scope = scope
  
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  
  override fun hasReleasableAnnotation(): Boolean = false
  
  override fun hasScopeAnnotation(): Boolean = false
  
  override fun hasSingletonAnnotation(): Boolean = false
}
