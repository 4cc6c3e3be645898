/*
 * Toothpick factory that builds a GetAppInstanceIdUseCase by fetching a Context from the scope it
 * is asked in and passing it to the constructor. Every annotation flag is false, so Toothpick
 * treats the use case as unscoped and builds a new one for each request.
 */
package com.obnomex.plugin.google.analytics.googleanalytics.ids

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class GetAppInstanceIdUseCase__Factory : Factory<GetAppInstanceIdUseCase> {

  override fun createInstance(scope: Scope): GetAppInstanceIdUseCase {
    val targetScope = getTargetScope(scope)
    val param1: Context
    
    

    param1 = targetScope.getInstance(Context::class.java)
    return GetAppInstanceIdUseCase(param1)
  }

  /**
   * Returning the scope unchanged means the Context comes from wherever injection starts, so a
   * child scope's own Context binding takes precedence over the root's.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
