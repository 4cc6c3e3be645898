/*
 * Builds the app rating flow provider for Toothpick. createInstance resolves the config and both
 * flow implementations from the scope that getTargetScope returns, which is the scope passed in.
 * It then passes them to the provider's constructor in its parameter order. All five annotation
 * flags answer false, so the factory reports no scope, singleton or releasable annotation.
 */
package com.obnomex.shared.mobile.common.inject

import com.obnomex.feature.apprating.presentation.AppRatingConfig
import com.obnomex.plugin.apprating.bedrock.presentation.DefaultAppRatingFlow
import com.obnomex.plugin.apprating.google.GoogleAppRatingFlow

import toothpick.Factory
import toothpick.Scope

class `MobileApplicationModule$AppRatingFlowProvider__Factory` : Factory<`MobileApplicationModule$AppRatingFlowProvider`> {

  override fun createInstance(scope: Scope): `MobileApplicationModule$AppRatingFlowProvider` {
    // Shadowing the parameter keeps every lookup on whatever getTargetScope returns, so changing
    // that method redirects all three lookups at once.
    val scope = getTargetScope(scope)
    val appRatingConfig: AppRatingConfig = scope.getInstance(AppRatingConfig::class.java)
    val defaultAppRatingFlow: DefaultAppRatingFlow = scope.getInstance(DefaultAppRatingFlow::class.java)
    val googleAppRatingFlow: GoogleAppRatingFlow = scope.getInstance(GoogleAppRatingFlow::class.java)
    return `MobileApplicationModule$AppRatingFlowProvider`(appRatingConfig, defaultAppRatingFlow, googleAppRatingFlow)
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
