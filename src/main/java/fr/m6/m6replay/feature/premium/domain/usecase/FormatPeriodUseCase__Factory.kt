/*
 * Toothpick factory for FormatPeriodUseCase, which has no dependencies. Each createInstance call
 * returns a new instance and does not use the scope.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import toothpick.Factory
import toothpick.Scope

class FormatPeriodUseCase__Factory : Factory<FormatPeriodUseCase> {

  override fun createInstance(scope: Scope): FormatPeriodUseCase {
    return FormatPeriodUseCase()
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No annotation flag is set, so the use case is declared neither a singleton nor tied to a
   * scope.
   */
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
