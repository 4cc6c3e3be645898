/*
 * Lets Toothpick construct GetFormUseCase by looking up a FormRepository in the supplied scope and
 * passing it to the constructor.
 */
package com.obnomex.feature.form.domain.usecase

import app.consent2.FormRepository
import toothpick.Factory
import toothpick.Scope

public class GetFormUseCase__Factory : Factory<GetFormUseCase> {

  override fun createInstance(scope: Scope): GetFormUseCase {
    val targetScope: Scope = getTargetScope(scope)
    val formRepository: FormRepository =
        targetScope.getInstance(FormRepository::class.java) as FormRepository
    val getFormUseCase = GetFormUseCase(formRepository)
    return getFormUseCase
  }

  /**
   * With no scope annotation, the dependency is resolved in whatever scope the caller passed in.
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
   * False here means the factory does not ask Toothpick to keep one shared instance of the use
   * case.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
