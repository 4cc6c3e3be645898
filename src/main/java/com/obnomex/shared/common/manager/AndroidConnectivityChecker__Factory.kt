/*
 * Toothpick factory for AndroidConnectivityChecker: it fetches a Context from the requested scope
 * and passes it to the constructor; every annotation flag is false, so each request builds a new
 * checker that registers its own network callback.
 */
package com.obnomex.shared.common.manager

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidConnectivityChecker__Factory : Factory<AndroidConnectivityChecker> {

  override fun createInstance(scope: Scope): AndroidConnectivityChecker {
    val context: Context = getTargetScope(scope).getInstance(Context::class.java) as Context
    return AndroidConnectivityChecker(context)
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
