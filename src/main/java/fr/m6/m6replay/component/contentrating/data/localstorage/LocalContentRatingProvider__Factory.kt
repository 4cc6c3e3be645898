/*
 * Toothpick factory that builds LocalContentRatingProvider from the Context in the root scope and
 * reports it as a scoped singleton.
 */
package fr.m6.m6replay.component.contentrating.data.localstorage

import toothpick.Factory
import toothpick.Scope

class LocalContentRatingProvider__Factory : Factory<fr.m6.m6replay.component.contentrating.data.localstorage.LocalContentRatingProvider> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.component.contentrating.data.localstorage.LocalContentRatingProvider {
    val scope = getTargetScope(scope)
    val param1 = scope.getInstance(android.content.Context::class.java) as android.content.Context
    return fr.m6.m6replay.component.contentrating.data.localstorage.LocalContentRatingProvider(param1)
  }

  /**
   * Because the root scope is used, the provider always receives the Context bound at the root,
   * not one from the scope that asked.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope.rootScope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return true
  }

  override fun hasSingletonAnnotation(): Boolean {
    return true
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
