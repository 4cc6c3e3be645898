/*
 * Toothpick factory that builds AndroidSubscriptionsResourceManager by fetching a Context from the
 * scope it is given and passing it to the constructor.
 */
package fr.m6.m6replay.feature.settings.subscriptions.viewmodel

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidSubscriptionsResourceManager__Factory : Factory<AndroidSubscriptionsResourceManager> {

  override fun createInstance(scope: Scope): AndroidSubscriptionsResourceManager {
    val target = getTargetScope(scope)
    val param1 = target.getInstance(android.content.Context::class.java) as Context
    return AndroidSubscriptionsResourceManager(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag here returns false, so nothing marks the instance as scoped, singleton
   * or releasable.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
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

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
