/*
 * Builds SplashModule.ApplaunchInterstitialConfig for Toothpick from the Config found in the given
 * scope. SplashModule binds InterstitialConfig to this class, so requests for InterstitialConfig
 * are served through this factory. getTargetScope returns the given scope, and every annotation
 * flag is false.
 */
package com.obnomex.feature.splash.inject

import config.Config
import toothpick.Factory
import toothpick.Scope

class `SplashModule$ApplaunchInterstitialConfig__Factory` : Factory<SplashModule.ApplaunchInterstitialConfig> {

    override fun createInstance(scope: Scope): SplashModule.ApplaunchInterstitialConfig {
      val targetScope = getTargetScope(scope)
      val param1 = targetScope.getInstance(Config::class.java)
      return SplashModule.ApplaunchInterstitialConfig(param1)
   }

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation(): Boolean {
      return false
   }

    override fun hasSingletonAnnotation(): Boolean {
      return false
   }

    override fun hasProvidesSingletonAnnotation(): Boolean {
      return false
   }

    override fun hasReleasableAnnotation(): Boolean {
      return false
   }

    override fun hasProvidesReleasableAnnotation(): Boolean {
      return false
   }
}
