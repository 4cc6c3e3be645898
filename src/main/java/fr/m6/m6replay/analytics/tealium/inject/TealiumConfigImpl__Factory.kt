/*
 * Toothpick factory that builds TealiumConfigImpl by fetching a Config and a Context from the
 * given scope and passing them to its constructor; every annotation flag reports false.
 */
package fr.m6.m6replay.analytics.tealium.inject

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

class TealiumConfigImpl__Factory : Factory<TealiumConfigImpl> {
  override fun createInstance(scope: Scope): TealiumConfigImpl {
    val targetScope = getTargetScope(scope)
    // Dependencies come from the scope returned by getTargetScope, which here is the one passed
    // in.
    val parentScope = targetScope
    val param1 = parentScope.getInstance(Config::class.java)
    val param2 = parentScope.getInstance(Context::class.java)
    return TealiumConfigImpl(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
