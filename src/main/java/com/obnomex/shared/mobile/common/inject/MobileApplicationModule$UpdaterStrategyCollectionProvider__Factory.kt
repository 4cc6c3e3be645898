/*
 * Creates the updater strategy collection provider for Toothpick. createInstance resolves the
 * Google Play and applaunch strategies by class from the scope that getTargetScope returns, here
 * the given scope itself. It passes them to the provider's constructor in that order. All five
 * annotation flags return false, so no scope, singleton or releasable annotation is reported.
 */
package com.obnomex.shared.mobile.common.inject

import com.obnomex.plugin.updater.applaunch.mobile.ApplaunchUpdaterMobileStrategy
import com.obnomex.plugin.updater.google.GooglePlayUpdaterStrategy

import toothpick.Factory
import toothpick.Scope

class `MobileApplicationModule$UpdaterStrategyCollectionProvider__Factory` : Factory<`MobileApplicationModule$UpdaterStrategyCollectionProvider`> {

  override fun createInstance(scope: Scope): `MobileApplicationModule$UpdaterStrategyCollectionProvider` {
    val scope = getTargetScope(scope)
    val googlePlayUpdaterStrategy: GooglePlayUpdaterStrategy = scope.getInstance(GooglePlayUpdaterStrategy::class.java)
    val applaunchUpdaterStrategy: ApplaunchUpdaterMobileStrategy = scope.getInstance(ApplaunchUpdaterMobileStrategy::class.java)
    // The order matters here. The first constructor argument becomes googlePlay and the second
    // becomes applaunch, the two properties the collection is handed through the provider.
    return `MobileApplicationModule$UpdaterStrategyCollectionProvider`(googlePlayUpdaterStrategy, applaunchUpdaterStrategy)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
