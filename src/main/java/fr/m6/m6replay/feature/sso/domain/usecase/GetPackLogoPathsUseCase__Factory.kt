/*
 * Toothpick factory for GetPackLogoPathsUseCase; createInstance ignores its scope argument because
 * the constructor takes nothing.
 */
package fr.m6.m6replay.feature.sso.domain.usecase

import toothpick.Factory
import toothpick.Scope

internal class GetPackLogoPathsUseCase__Factory : Factory<GetPackLogoPathsUseCase> {
  override fun createInstance(scope: Scope): GetPackLogoPathsUseCase {
    return GetPackLogoPathsUseCase(
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every annotation flag false, the use case is bound to no scope and is not kept as a
   * singleton.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
