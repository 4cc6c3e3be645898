/*
 * Creates SaveFieldsUseCase for Toothpick by fetching its Repository from the scope handed to
 * createInstance and calling the constructor with it.
 */
package com.obnomex.feature.form.domain.usecase

import repository.Repository
import toothpick.Factory
import toothpick.Scope

public class SaveFieldsUseCase__Factory : Factory<SaveFieldsUseCase> {

  override fun createInstance(scope: Scope): SaveFieldsUseCase {
    val targetScope: Scope = getTargetScope(scope)
    val valueFieldsRepository: Repository =
        targetScope.getInstance(Repository::class.java) as Repository
    val saveFieldsUseCase = SaveFieldsUseCase(valueFieldsRepository)
    return saveFieldsUseCase
  }

  /**
   * Returning the incoming scope means this factory is not tied to any named scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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

  /**
   * With every flag false, the factory declares no singleton of this use case for Toothpick to
   * hold.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
