/*
 * Toothpick factory that builds an AndroidSubscriptionsResourceManager from the Context bound in
 * the scope it is given. Every annotation flag is false and the target scope is the one passed in,
 * so each createInstance call makes a new, unscoped instance.
 */
package com.obnomex.feature.premium.presentation.settings.subscriptions.viewmodel

import toothpick.Factory
import toothpick.Scope

class AndroidSubscriptionsResourceManager__Factory : Factory<AndroidSubscriptionsResourceManager> {

  override fun createInstance(scope: Scope): AndroidSubscriptionsResourceManager {
    val targetScope = getTargetScope(scope)
    // Needs a Context binding in this scope or a parent; without one Toothpick fails here.
    val param1 = targetScope.getInstance(android.content.Context::class.java)
    return AndroidSubscriptionsResourceManager(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false;
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false;
  }

  override fun hasScopeAnnotation(): Boolean {
    return false;
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false;
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false;
  }
}
