/*
 * Supplies LoadFormValueFieldsUseCase to Toothpick, resolving its Repository dependency from the
 * requesting scope each time an instance is created.
 */
package com.obnomex.feature.form.domain.usecase

import repository.Repository
import toothpick.Factory
import toothpick.Scope

public class LoadFormValueFieldsUseCase__Factory : Factory<LoadFormValueFieldsUseCase> {

  /**
   * getTargetScope returns its argument unchanged, so the lookup below runs in the scope passed
   * here.
   */
  override fun createInstance(scope: Scope): LoadFormValueFieldsUseCase {
    val targetScope: Scope = getTargetScope(scope)
    val valueFieldsRepository: Repository =
        targetScope.getInstance(Repository::class.java) as Repository
    val loadFormValueFieldsUseCase = LoadFormValueFieldsUseCase(valueFieldsRepository)
    return loadFormValueFieldsUseCase
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags are false, so the factory declares no singleton and nothing releasable, and
   * each request can build a fresh use case.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
