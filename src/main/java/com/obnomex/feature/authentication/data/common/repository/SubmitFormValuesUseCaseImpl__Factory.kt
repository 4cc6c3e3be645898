/*
 * Builds SubmitFormValuesUseCaseImpl for Toothpick from a SaveFieldsUseCase and a ThrowableMapper
 * found in the requesting scope; every annotation flag is false.
 */
package com.obnomex.feature.authentication.data.common.repository

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import toothpick.Factory
import toothpick.Scope

class SubmitFormValuesUseCaseImpl__Factory : Factory<SubmitFormValuesUseCaseImpl> {
  override fun createInstance(scope: Scope): SubmitFormValuesUseCaseImpl {
    val targetScope = getTargetScope(scope)
    // Each call builds a new use case; whether its two dependencies are shared depends on how the
    // scope binds them.
    return SubmitFormValuesUseCaseImpl(
        saveFieldsUseCase = targetScope.getInstance(SaveFieldsUseCase::class.java) as SaveFieldsUseCase,
        throwableMapper = targetScope.getInstance(ThrowableMapper::class.java) as ThrowableMapper
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
