/*
 * Toothpick factory for TouchAdControl. createInstance resolves the scope through getTargetScope,
 * which returns the given scope unchanged, then fetches Config from it and passes it to the
 * constructor. Every annotation check returns false, so the factory declares no scope, singleton
 * or releasable annotation.
 */
package fr.m6.m6replay.media.control.widget.tornado.advertising.view

import config.Config

import toothpick.Factory
import toothpick.Scope

class TouchAdControl__Factory : Factory<TouchAdControl> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): TouchAdControl {
    val targetScope = getTargetScope(scope)
    var param1: Config
    param1 = targetScope.getInstance(Config::class.java) as Config
    return TouchAdControl(param1)
  }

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
