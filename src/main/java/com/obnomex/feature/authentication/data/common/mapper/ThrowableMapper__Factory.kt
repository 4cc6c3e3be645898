/*
 * Toothpick factory creating a ThrowableMapper from the Context and FormStorageInfo bound in the
 * requesting scope.
 */
package com.obnomex.feature.authentication.data.common.mapper

import android.content.Context
import com.obnomex.feature.form.data.FormStorageInfo
import toothpick.Factory
import toothpick.Scope

class ThrowableMapper__Factory : Factory<ThrowableMapper> {
  public override fun createInstance(scope: Scope): ThrowableMapper {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    val param2 = targetScope.getInstance(FormStorageInfo::class.java)
    return ThrowableMapper(param1, param2)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation check returns false, so Toothpick treats ThrowableMapper as unscoped and not
   * a singleton, and getTargetScope keeps resolution in the given scope.
   */
  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
