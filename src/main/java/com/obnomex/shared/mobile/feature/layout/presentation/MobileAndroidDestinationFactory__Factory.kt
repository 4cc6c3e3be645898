/*
 * Builds MobileAndroidDestinationFactory for Toothpick by looking up its five constructor
 * dependencies in the scope it is given and casting each to its type. The scope passed in is the
 * one used, and every annotation flag is false.
 */
package com.obnomex.shared.mobile.feature.layout.presentation

import com.obnomex.feature.catalog.presentation.mobile.EntityLayoutFragmentFactory
import fr.m6.m6replay.analytics.feature.DestinationTaggingPlan
import feedback.FeedbackFragmentFactory
import labelprovider.OptionalLabelResourceProvider
import config.Config
import toothpick.Factory
import toothpick.Scope

class MobileAndroidDestinationFactory__Factory : Factory<MobileAndroidDestinationFactory> {
  /**
   * Arguments are passed in constructor order: Config, DestinationTaggingPlan,
   * FeedbackFragmentFactory, OptionalLabelResourceProvider and EntityLayoutFragmentFactory.
   */
  override fun createInstance(scope: Scope): MobileAndroidDestinationFactory {
    val targetScope = getTargetScope(scope)
    return MobileAndroidDestinationFactory(targetScope.getInstance(Config::class.java) as Config, targetScope.getInstance(DestinationTaggingPlan::class.java) as DestinationTaggingPlan, targetScope.getInstance(FeedbackFragmentFactory::class.java) as FeedbackFragmentFactory, targetScope.getInstance(OptionalLabelResourceProvider::class.java) as OptionalLabelResourceProvider, targetScope.getInstance(EntityLayoutFragmentFactory::class.java) as EntityLayoutFragmentFactory)
  }

  override fun getTargetScope(scope: Scope): Scope {
    // The caller's scope is returned unchanged, so lookups start there and can fall back to its
    // parent scopes.
    return scope
  }

  /**
   * With no scope, singleton or releasable flag set, Toothpick keeps no cached instance and calls
   * createInstance on each request.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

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
}
