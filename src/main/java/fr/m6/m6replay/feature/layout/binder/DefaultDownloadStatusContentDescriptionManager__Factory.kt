/*
 * Toothpick factory that builds DefaultDownloadStatusContentDescriptionManager from a Context
 * found in the given scope. Every annotation flag returns false, so Toothpick does not treat the
 * manager as scoped or singleton, and getTargetScope returns the scope the request came from.
 */
package fr.m6.m6replay.feature.layout.binder

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class DefaultDownloadStatusContentDescriptionManager__Factory : Factory<DefaultDownloadStatusContentDescriptionManager> {
  override fun createInstance(scope: Scope): DefaultDownloadStatusContentDescriptionManager {
    val targetScope = getTargetScope(scope)
    // A missing Context binding in this scope makes the lookup fail before the constructor runs.
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return DefaultDownloadStatusContentDescriptionManager(param1)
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
