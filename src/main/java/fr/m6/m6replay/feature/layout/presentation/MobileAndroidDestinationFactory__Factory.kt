/*
 * Toothpick factory that creates MobileAndroidDestinationFactory from a Scope, resolving Config,
 * FeedbackFragmentFactory and OptionalLabelResourceProvider in that order. The scope used is the
 * one passed in, since getTargetScope returns it as is. Each annotation query returns false,
 * reporting an unscoped, non-singleton, non-releasable class.
 */
package fr.m6.m6replay.feature.layout.presentation

import labelprovider.OptionalLabelResourceProvider

import config.Config

import feedback.FeedbackFragmentFactory

import toothpick.Factory
import toothpick.Scope

class MobileAndroidDestinationFactory__Factory : Factory<MobileAndroidDestinationFactory> {
  override fun createInstance(scope: Scope): MobileAndroidDestinationFactory {
    // The three instances are handed positionally to the constructor, so reordering these lookups
    // would mismatch parameters of different types.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Config::class.java)
    val param2 = targetScope.getInstance(FeedbackFragmentFactory::class.java)
    val param3 = targetScope.getInstance(OptionalLabelResourceProvider::class.java)
    return MobileAndroidDestinationFactory(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
