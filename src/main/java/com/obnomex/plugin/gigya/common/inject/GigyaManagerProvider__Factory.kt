/*
 * Toothpick factory that builds a GigyaManagerProvider by resolving its six constructor
 * dependencies from the scope it is given and passing them positionally to the constructor.
 */
package com.obnomex.plugin.gigya.common.inject

import com.obnomex.plugin.gigya.manager.GigyaAccountParser
import com.obnomex.plugin.gigya.util.GigyaEncryptionIntegrityChecker

import com.obnomex.utils.coroutines.DispatcherProvider

import toothpick.Factory
import toothpick.Scope

import com.obnomex.utils.logging.StackTraceTaggingPlan

import storage.PurchaseStorage as AccountStorageRepository

import gigyasdk.GigyaSdkProvider

public class GigyaManagerProvider__Factory : Factory<GigyaManagerProvider> {
  override fun createInstance(scope: Scope): GigyaManagerProvider {
    // The target scope is the passed scope itself, so every dependency is resolved against the
    // caller's scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(DispatcherProvider::class.java)
    val param2 = targetScope.getInstance(GigyaSdkProvider::class.java)
    val param3 = targetScope.getInstance(AccountStorageRepository::class.java)
    val param4 = targetScope.getInstance(StackTraceTaggingPlan::class.java)
    val param5 = targetScope.getInstance(GigyaEncryptionIntegrityChecker::class.java)
    val param6 = targetScope.getInstance(GigyaAccountParser::class.java)
    // Arguments must follow the constructor's parameter order; since the six types differ, a
    // mismatched order would not compile.
    return GigyaManagerProvider(param1, param2, param3, param4, param5, param6)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag returns false, so Toothpick treats the provider as unscoped and builds a
   * new one for each request instead of caching it.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
