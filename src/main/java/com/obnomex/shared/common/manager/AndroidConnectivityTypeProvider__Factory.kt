/*
 * Toothpick factory for AndroidConnectivityTypeProvider that resolves a Context in the requested
 * scope and hands it to the constructor; with every annotation flag false, the provider is neither
 * singleton, scoped nor releasable, so each request yields a new instance.
 */
package com.obnomex.shared.common.manager

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidConnectivityTypeProvider__Factory : Factory<AndroidConnectivityTypeProvider> {

  override fun createInstance(scope: Scope): AndroidConnectivityTypeProvider {
    val context: Context = getTargetScope(scope).getInstance(Context::class.java) as Context
    return AndroidConnectivityTypeProvider(context)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
