/*
 * Toothpick factory that builds DefaultGetAppVersionCodeUseCase with a Context taken from the
 * given scope. Every has...Annotation method answers false, leaving the instance unscoped.
 */
package com.obnomex.feature.updater

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DefaultGetAppVersionCodeUseCase__Factory : Factory<DefaultGetAppVersionCodeUseCase> {

  override fun createInstance(scope: Scope): DefaultGetAppVersionCodeUseCase {
    // The Context comes from the same scope the request arrived in.
    val param1 = getTargetScope(scope).getInstance(Context::class.java)
    return DefaultGetAppVersionCodeUseCase(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
