/*
 * Toothpick factory that builds an AndroidInterestsResourceManager by looking up a Context in the
 * scope and passing it to the constructor. Every annotation flag returns false and the target
 * scope is the scope passed in, so nothing here marks the instance as scoped or singleton.
 */
package fr.m6.m6replay.feature.interests.resourceManager

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class AndroidInterestsResourceManager__Factory : Factory<AndroidInterestsResourceManager> {
  override fun createInstance(scope: Scope): AndroidInterestsResourceManager {
    val targetScope = getTargetScope(scope)
    // The cast assumes the scope has a Context binding; the lookup happens in the same scope that
    // getTargetScope returned.
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return AndroidInterestsResourceManager(param1)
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
