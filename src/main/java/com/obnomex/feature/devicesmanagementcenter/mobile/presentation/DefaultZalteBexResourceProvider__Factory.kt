/*
 * Toothpick factory that constructs DefaultZalteBexResourceProvider with the android Context bound
 * in the scope passed in. getTargetScope returns the caller's scope unchanged and all annotation
 * flags are false, so the provider is unscoped. A new instance holding that scope's Context is
 * created on every call.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class DefaultZalteBexResourceProvider__Factory : Factory<DefaultZalteBexResourceProvider> {
  override fun createInstance(scope: Scope): DefaultZalteBexResourceProvider {
    val targetScope = getTargetScope(scope)
    return com.obnomex.feature.devicesmanagementcenter.mobile.presentation.DefaultZalteBexResourceProvider(
        targetScope.getInstance(android.content.Context::class.java) as Context
     )
  }

   override fun getTargetScope(scope: Scope): Scope {
     return scope
   }

   override fun hasReleasableAnnotation(): Boolean  {
     return false
   }

   override fun hasSingletonAnnotation(): Boolean  {
     return false
   }

   override fun hasProvidesSingletonAnnotation(): Boolean  {
     return false
   }

   override fun hasProvidesReleasableAnnotation(): Boolean  {
     return false
   }

   override fun hasScopeAnnotation(): Boolean  {
     return false
   }
}
