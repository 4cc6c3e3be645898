/*
 * Builds DownloadActionResourceManagerImpl for the Toothpick injector: createInstance asks the
 * given scope for a Context and passes it to the constructor. Every has...Annotation flag returns
 * false and getTargetScope returns the scope unchanged, so each request gets a new, unscoped
 * instance.
 */
package fr.m6.m6replay.feature.layout.binder

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class DownloadActionResourceManagerImpl__Factory : Factory<DownloadActionResourceManagerImpl> {
  override fun createInstance(scope: Scope): DownloadActionResourceManagerImpl {
    val param1: Context = getTargetScope(scope).getInstance(Context::class.java)
    return DownloadActionResourceManagerImpl(context = param1)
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

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
