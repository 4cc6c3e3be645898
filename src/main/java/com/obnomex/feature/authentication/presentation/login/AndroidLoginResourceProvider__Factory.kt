/*
 * Lets Toothpick create an AndroidLoginResourceProvider by pulling the Context out of the scope
 * passed to createInstance and handing it to the constructor.
 */
package com.obnomex.feature.authentication.presentation.login

import toothpick.Factory
import toothpick.Scope

class AndroidLoginResourceProvider__Factory : Factory<com.obnomex.feature.authentication.presentation.login.AndroidLoginResourceProvider> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * The target scope is the caller's own, and with no scope, singleton or releasable flag set,
   * createInstance makes a fresh provider each time.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.presentation.login.AndroidLoginResourceProvider {
    val targetScope = getTargetScope(scope)
    return com.obnomex.feature.authentication.presentation.login.AndroidLoginResourceProvider(        targetScope.getInstance(android.content.Context::class.java)    )
  }
}
