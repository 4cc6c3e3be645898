/*
 * Lets Toothpick build LinkAccountResourcesProviderImpl. createInstance takes the Context bound in
 * the target scope and passes it to the constructor, and all annotation flags report false.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class LinkAccountResourcesProviderImpl__Factory : Factory<LinkAccountResourcesProviderImpl> {

  override fun createInstance(scope: Scope): LinkAccountResourcesProviderImpl {
    // getTargetScope returns the requesting scope, so the Context comes from whichever scope asks
    // for this provider.
    val context = getTargetScope(scope).getInstance(Context::class.java)
    return LinkAccountResourcesProviderImpl(context)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Because every flag below returns false, Toothpick treats the provider as unscoped and keeps no
   * cached singleton or releasable instance.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
