/*
 * Toothpick factory that builds ThrowableMapperImpl from a Context and a FormStorageInfo taken
 * from the scope it is given.
 */
package com.obnomex.component.account.domain.exception

import android.content.Context
import com.obnomex.feature.form.data.FormStorageInfo
import toothpick.Factory
import toothpick.Scope

class ThrowableMapperImpl__Factory : Factory<ThrowableMapperImpl> {
  override fun createInstance(scope: Scope): ThrowableMapperImpl {
    // The target scope is the given scope itself, so dependencies resolve from wherever the mapper
    // is requested.
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    return ThrowableMapperImpl(parentScope.getInstance(Context::class.java) as Context,
        parentScope.getInstance(FormStorageInfo::class.java) as FormStorageInfo)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags report false, so Toothpick treats the mapper as unscoped and does not keep it as a
   * singleton.
   */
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
