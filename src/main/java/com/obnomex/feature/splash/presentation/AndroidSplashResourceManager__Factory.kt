/*
 * Builds AndroidSplashResourceManager for Toothpick by resolving a Context from the given scope,
 * so that scope must be able to provide a Context. getTargetScope returns that scope, and every
 * annotation flag is false, declaring no scope, singleton or releasable annotation.
 */
package com.obnomex.feature.splash.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidSplashResourceManager__Factory : Factory<AndroidSplashResourceManager> {

    override fun createInstance(scope: Scope): AndroidSplashResourceManager {
      val targetScope = getTargetScope(scope)
      val param1 = targetScope.getInstance(Context::class.java)
      return AndroidSplashResourceManager(param1)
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
