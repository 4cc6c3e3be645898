/*
 * Toothpick factory for SubmitRegistrationFormUseCaseImpl: createInstance pulls its three
 * dependencies from the requesting scope, which getTargetScope returns unchanged, and hands them
 * over in constructor order. All scope, singleton and releasable flags are false, so every call
 * builds a new use case rather than reusing one.
 */
package com.obnomex.feature.authentication.domain.register

import register.RegisterRepository
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import toothpick.Factory
import toothpick.Scope
import app.fieldvalidation.FieldListValidator

class SubmitRegistrationFormUseCaseImpl__Factory : Factory<SubmitRegistrationFormUseCaseImpl> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): SubmitRegistrationFormUseCaseImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(RegisterRepository::class.java) as RegisterRepository
    // Looked up by interface, so the scope must hold a FieldListValidator binding when this runs.
    val param2 = targetScope.getInstance(FieldListValidator::class.java) as FieldListValidator
    val param3 = targetScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan
    return SubmitRegistrationFormUseCaseImpl(param1, param2, param3)
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
