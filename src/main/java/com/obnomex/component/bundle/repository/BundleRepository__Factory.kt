/*
 * Lets Toothpick build the BundleRepository by resolving all eight dependencies from the root
 * scope and passing them in constructor order. Unlike the other factories here, it reports both
 * singleton and scope annotations, so Toothpick keeps a single instance in the root scope. Every
 * dependency must therefore be bound in, or creatable from, the root scope, even when a child
 * scope makes the request.
 */
package com.obnomex.component.bundle.repository

import com.obnomex.component.bundle.analytics.BundleTaggingPlan
import com.obnomex.component.bundle.domain.usecase.GetBundleFileUseCase
import com.obnomex.component.bundle.domain.usecase.RemoveOldBundlesUseCase
import com.obnomex.component.bundle.domain.usecase.SaveNewBundleAndUpdateVersionUseCase
import com.obnomex.component.bundle.inject.BundleConfig
import com.obnomex.component.bundle.managers.BundleDensityManager
import com.obnomex.component.bundle.managers.BundleSharedPreferencesManager
import com.obnomex.component.bundle.managers.BundleVersionManager
import toothpick.Factory
import toothpick.Scope

class BundleRepository__Factory : Factory<BundleRepository> {

  /**
   * The root scope instead of the caller's, so the shared instance and its dependencies never come
   * from a child scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  /**
   * Each dependency is fetched by type and passed by position, so the order must follow the
   * constructor's parameter list.
   */
  override fun createInstance(scope: Scope): BundleRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(BundleDensityManager::class.java)
    val param2 = targetScope.getInstance(BundleVersionManager::class.java)
    val param3 = targetScope.getInstance(BundleConfig::class.java)
    val param4 = targetScope.getInstance(BundleSharedPreferencesManager::class.java)
    val param5 = targetScope.getInstance(SaveNewBundleAndUpdateVersionUseCase::class.java)
    val param6 = targetScope.getInstance(RemoveOldBundlesUseCase::class.java)
    val param7 = targetScope.getInstance(GetBundleFileUseCase::class.java)
    val param8 = targetScope.getInstance(BundleTaggingPlan::class.java)
    return BundleRepository(param1, param2, param3, param4, param5, param6, param7, param8)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }
}
