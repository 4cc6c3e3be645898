/*
 * Toothpick factory that builds AccountPlatformConfig from the Context resolved through the
 * requesting scope; every flag is false and getTargetScope returns the given scope, so each
 * createInstance call makes a new, unscoped instance.
 */
package com.obnomex.feature.authentication.domain.common.model

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AccountPlatformConfig__Factory : Factory<AccountPlatformConfig> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): AccountPlatformConfig {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return AccountPlatformConfig(param1)
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
