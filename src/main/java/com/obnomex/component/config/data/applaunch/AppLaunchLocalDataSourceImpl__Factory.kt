/*
 * Builds AppLaunchLocalDataSourceImpl for Toothpick, taking the Context from the root scope, and
 * its annotation flags mark the result as a scoped singleton, so one instance is kept there.
 */
package com.obnomex.component.config.data.applaunch

import android.content.Context

import toothpick.Factory
import toothpick.Scope

public class AppLaunchLocalDataSourceImpl__Factory : Factory<AppLaunchLocalDataSourceImpl> {
  public override fun getTargetScope(scope: Scope): Scope = scope.rootScope

  public override fun createInstance(scope: Scope): AppLaunchLocalDataSourceImpl {
    // Whatever scope makes the request, creation happens in the root scope, so the Context must be
    // bound there.
    val targetScope = getTargetScope(scope)
    val param1: Context = targetScope.getInstance(Context::class.java) as Context

    return AppLaunchLocalDataSourceImpl(param1)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = true

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = true
}
