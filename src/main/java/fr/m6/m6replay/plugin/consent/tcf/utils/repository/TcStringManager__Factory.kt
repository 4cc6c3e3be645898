/*
 * Creates TcStringManager for Toothpick from the Context found in the given scope. No singleton or
 * scope annotation is reported, so each createInstance call yields a new manager that registers
 * its own preference listener.
 */
package fr.m6.m6replay.plugin.consent.tcf.utils.repository

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class TcStringManager__Factory : Factory<TcStringManager> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): TcStringManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return TcStringManager(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
