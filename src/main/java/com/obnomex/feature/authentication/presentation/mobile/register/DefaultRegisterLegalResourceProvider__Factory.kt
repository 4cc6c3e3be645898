/*
 * Builds DefaultRegisterLegalResourceProvider for Toothpick by resolving its Context and Config
 * from the scope it is given. Every scoping, singleton and releasable flag returns false, so the
 * binding is unscoped.
 */
package com.obnomex.feature.authentication.presentation.mobile.register

import android.content.Context
import config.Config
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
public class DefaultRegisterLegalResourceProvider__Factory : Factory<DefaultRegisterLegalResourceProvider> {
  public override fun createInstance(scope: Scope): DefaultRegisterLegalResourceProvider {
    // getTargetScope hands back the incoming scope unchanged, so both dependencies are looked up
    // in the caller's scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(Config::class.java) as Config
    return DefaultRegisterLegalResourceProvider(param1, param2)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
