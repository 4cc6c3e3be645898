/*
 * Toothpick factory for BundleServiceConfigRepository: it resolves the CrashlyticsTaggingPlan from
 * the scope returned by getTargetScope, which is the scope passed in, and constructs a new
 * repository on each call. Each new repository has its own lazy, so it reads services.json again
 * on its first access. Every annotation flag reports false.
 */
package fr.m6.m6replay.deeplink

import fr.m6.m6replay.analytics.CrashlyticsTaggingPlan
import toothpick.Factory
import toothpick.Scope

class BundleServiceConfigRepository__Factory : Factory<BundleServiceConfigRepository> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): BundleServiceConfigRepository {
    val parentScope = getTargetScope(scope)
    val taggingPlan: CrashlyticsTaggingPlan = parentScope.getInstance(CrashlyticsTaggingPlan::class.java)
    return BundleServiceConfigRepository (taggingPlan)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
