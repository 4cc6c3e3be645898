/*
 * Toothpick factory that builds FakeAuthenticatePartnerOffersUseCase from the EsiRepository and
 * UserManager2 it finds in the given scope. getTargetScope returns that same scope. Every
 * annotation query answers false, so this binding declares no scope, singleton or releasable
 * behaviour.
 */
package fr.m6.m6replay.feature.esi.fake

import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2
import fr.m6.m6replay.feature.esi.domain.repository.EsiRepository

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class FakeAuthenticatePartnerOffersUseCase__Factory : Factory<FakeAuthenticatePartnerOffersUseCase> {
  override fun createInstance(scope: Scope): FakeAuthenticatePartnerOffersUseCase {
    val targetScope = getTargetScope(scope)
    // param1 and param2 are passed in constructor order: repository first, then user manager.
    val param1 = targetScope.getInstance(EsiRepository::class.java) as EsiRepository
    val param2 = targetScope.getInstance(UserManager2::class.java) as UserManager2
    return FakeAuthenticatePartnerOffersUseCase(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
