/*
 * Lets Toothpick create an AccountConfigImpl: createInstance takes the Context from the scope it
 * is given and passes it to the constructor.
 */
package com.obnomex.feature.authentication.presentation.common.config

import toothpick.Factory
import toothpick.Scope

class AccountConfigImpl__Factory : Factory<com.obnomex.feature.authentication.presentation.common.config.AccountConfigImpl> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Every call builds a new object; none of the flags above asks for it to be scoped or kept as a
   * singleton.
   */
  override fun createInstance(scope: Scope): com.obnomex.feature.authentication.presentation.common.config.AccountConfigImpl {
    val targetScope = getTargetScope(scope)
    return com.obnomex.feature.authentication.presentation.common.config.AccountConfigImpl(        targetScope.getInstance(android.content.Context::class.java)    )
  }
}
