/*
 * Toothpick factory for CompleteAccountFormRepositoryImpl. It resolves the form factory and the
 * value-field use case from the requesting scope and builds a new repository each time.
 */
package com.obnomex.feature.authentication.data.completeaccount

import com.obnomex.feature.form.domain.usecase.LoadFormValueFieldsUseCase
import toothpick.Factory
import toothpick.Scope

class CompleteAccountFormRepositoryImpl__Factory : Factory<CompleteAccountFormRepositoryImpl> {
  override fun createInstance(scope: Scope): CompleteAccountFormRepositoryImpl {
    // getTargetScope returns the same scope it is given, so both constructor arguments come from
    // the caller's scope.
    val targetScope = getTargetScope(scope)
    return CompleteAccountFormRepositoryImpl(targetScope.getInstance(CompleteAccountFormFactory::class.java), targetScope.getInstance(LoadFormValueFieldsUseCase::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  /**
   * All flags are false, so nothing caches the repository and each injection gets its own
   * instance.
   */
  override fun hasSingletonAnnotation(): Boolean = false
}
