/*
 * Toothpick factory that builds IsProfileKidUseCaseImpl by resolving its GetProfileUseCase from
 * the scope it is given. Every annotation check returns false, so the result is neither a
 * singleton nor bound to a scope, and each createInstance call makes a new instance.
 */
package fr.m6.m6replay.component.config.inject

import fr.m6.m6replay.feature.profiles.domain.GetProfileUseCase
import toothpick.Factory
import toothpick.Scope

class IsProfileKidUseCaseImpl__Factory : Factory<IsProfileKidUseCaseImpl> {

  override fun getTargetScope(scope: Scope): Scope {
    // Returning the given scope means the dependency comes from whichever scope requests the
    // instance.
    return scope
  }

  override fun createInstance(scope: Scope): IsProfileKidUseCaseImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance<GetProfileUseCase>(GetProfileUseCase::class.java) as GetProfileUseCase
    return IsProfileKidUseCaseImpl(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
