/*
 * Builds GetFormByFlowNameUseCase for the Toothpick injector: createInstance resolves a
 * FormByFlowNameRepository from the scope it is given and passes it to the constructor. Every
 * annotation flag reports false and the target scope is the caller's own, so the factory declares
 * no singleton or releasable instance and no scope of its own.
 */
package com.obnomex.feature.form.domain.usecase

import repository.FormByFlowNameRepository
import toothpick.Factory
import toothpick.Scope

public class GetFormByFlowNameUseCase__Factory : Factory<GetFormByFlowNameUseCase> {

  override fun createInstance(scope: Scope): GetFormByFlowNameUseCase {
    val targetScope: Scope = getTargetScope(scope)
    val formRepository: FormByFlowNameRepository =
        targetScope.getInstance(FormByFlowNameRepository::class.java) as FormByFlowNameRepository
    val getFormByFlowNameUseCase = GetFormByFlowNameUseCase(formRepository)
    return getFormByFlowNameUseCase
  }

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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
