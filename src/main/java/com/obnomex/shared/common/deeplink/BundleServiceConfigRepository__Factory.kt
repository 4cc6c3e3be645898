/*
 * Toothpick factory that creates BundleServiceConfigRepository from three dependencies looked up
 * in the scope it receives.
 */
package com.obnomex.shared.common.deeplink

import com.obnomex.component.bundle.provider.BundleResourceProvider
import com.obnomex.component.bundle.repository.BundleRepository
import com.obnomex.utils.logging.StackTraceTaggingPlan
import toothpick.Factory
import toothpick.Scope

class BundleServiceConfigRepository__Factory : Factory<BundleServiceConfigRepository> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The scope is used unchanged, so the tagging plan, bundle repository and resource provider all
   * come from the requesting scope.
   */
  public override fun createInstance(scope: Scope): BundleServiceConfigRepository = getTargetScope(scope).run {
    BundleServiceConfigRepository(
    stackTraceTaggingPlan = getInstance(StackTraceTaggingPlan::class.java),
    bundleRepository = getInstance(BundleRepository::class.java),
    bundleResourceProvider = getInstance(BundleResourceProvider::class.java))
  }

  /**
   * With all five flags false the repository is unscoped. Each construction through this factory
   * starts another bundle subscription from its init block.
   */
  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
