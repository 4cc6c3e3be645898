/*
 * Toothpick factory that builds a new BundleTask per createInstance call from the BundleRepository
 * bound in the given scope; getTargetScope hands that scope back unchanged and every annotation
 * flag is false.
 */
package com.obnomex.feature.splash.domain.usecase.tasks

import com.obnomex.component.bundle.repository.BundleRepository

import toothpick.Factory
import toothpick.Scope

class BundleTask__Factory : Factory<BundleTask> {
  override fun createInstance(scope: Scope): BundleTask {
    val targetScope = getTargetScope(scope)
    val bundleTask = BundleTask(targetScope.getInstance(BundleRepository::class.java) as BundleRepository, )
    return bundleTask
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
