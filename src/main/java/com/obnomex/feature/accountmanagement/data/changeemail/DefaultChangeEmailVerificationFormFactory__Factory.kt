/*
 * Lets Toothpick build a DefaultChangeEmailVerificationFormFactory: createInstance looks up its
 * four collaborators in the requesting scope and hands them to the constructor. Every annotation
 * flag returns false, so Toothpick is told of no scope, singleton or releasable marking for this
 * class.
 */
package com.obnomex.feature.accountmanagement.data.changeemail

import app.consent2.ChangeEmailResourceProvider
import toothpick.Factory
import toothpick.Scope

class DefaultChangeEmailVerificationFormFactory__Factory : Factory<DefaultChangeEmailVerificationFormFactory> {
  override fun createInstance(scope: Scope): DefaultChangeEmailVerificationFormFactory {
    val targetScope = getTargetScope(scope)
    // The lookups follow the constructor's parameter order, so adding or reordering a parameter
    // there must be mirrored here.
    val param1 = targetScope.getInstance(com.obnomex.feature.form.data.AccountResourceProvider::class.java)
    val param2 = targetScope.getInstance(com.obnomex.feature.form.data.FormStorageInfo::class.java)
    val param3 = targetScope.getInstance(ChangeEmailResourceProvider::class.java)
    val param4 = targetScope.getInstance(fr.m6.m6replay.analytics.feature.AccountTaggingPlan::class.java)
    return DefaultChangeEmailVerificationFormFactory(param1, param2, param3, param4
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
