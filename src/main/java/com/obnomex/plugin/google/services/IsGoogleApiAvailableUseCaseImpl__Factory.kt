/*
 * Builds IsGoogleApiAvailableUseCaseImpl for Toothpick, resolving its single
 * GoogleApiAvailabilityManager dependency from the scope the request arrives on.
 */
package com.obnomex.plugin.google.services

import toothpick.Factory
import toothpick.Scope

class IsGoogleApiAvailableUseCaseImpl__Factory : Factory<IsGoogleApiAvailableUseCaseImpl> {

  override fun createInstance(scope: Scope): IsGoogleApiAvailableUseCaseImpl {
    val targetScope = getTargetScope(scope)
    // Looked up by class key, so this scope or one of its ancestors must be able to supply that
    // manager type.
    val param1 = targetScope.getInstance(fr.m6.m6replay.manager.GoogleApiAvailabilityManager::class.java)
    return IsGoogleApiAvailableUseCaseImpl(param1)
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
