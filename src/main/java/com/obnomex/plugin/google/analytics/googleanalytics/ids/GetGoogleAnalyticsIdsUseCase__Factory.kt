/*
 * Toothpick factory that builds a GetGoogleAnalyticsIdsUseCase from three dependencies, all
 * resolved in the requesting scope. They are passed to the constructor in the order it declares
 * them. All annotation flags are false, so the use case is neither scoped nor a singleton.
 */
package com.obnomex.plugin.google.analytics.googleanalytics.ids

import com.obnomex.utils.coroutines.DispatcherProvider

import toothpick.Factory
import toothpick.Scope

class GetGoogleAnalyticsIdsUseCase__Factory : Factory<GetGoogleAnalyticsIdsUseCase> {

  override fun createInstance(scope: Scope): GetGoogleAnalyticsIdsUseCase {
    val targetScope = getTargetScope(scope)
    val param1: GetAppInstanceIdUseCase
    val param2: GetGoogleAnalyticsSessionIdUseCase
    val param3: DispatcherProvider
    
    

    // Both use cases resolve through their own unscoped factories, so each call here gets new
    // instances of them rather than shared ones.
    param1 = targetScope.getInstance(GetAppInstanceIdUseCase::class.java)
    param2 = targetScope.getInstance(GetGoogleAnalyticsSessionIdUseCase::class.java)
    param3 = targetScope.getInstance(DispatcherProvider::class.java)
    return GetGoogleAnalyticsIdsUseCase(param1, param2, param3)
  }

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
