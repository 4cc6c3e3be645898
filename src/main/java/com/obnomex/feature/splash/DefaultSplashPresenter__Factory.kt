/*
 * Toothpick factory that builds the splash presenter through its no-argument constructor; since it
 * reports no scope or singleton annotation, its target scope is the asking scope and each request
 * gets a new instance.
 */
package com.obnomex.feature.splash

import toothpick.Factory
import toothpick.Scope

class DefaultSplashPresenter__Factory : Factory<DefaultSplashPresenter> {
  override fun createInstance(scope: Scope): DefaultSplashPresenter {
    return DefaultSplashPresenter()
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

}
