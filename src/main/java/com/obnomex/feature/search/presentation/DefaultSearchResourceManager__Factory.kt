/*
 * Builds DefaultSearchResourceManager for Toothpick: createInstance asks the target scope for a
 * Context and passes it to the constructor. getTargetScope returns the given scope unchanged, so
 * the Context is resolved in the requesting scope. Every annotation flag reports false, so no
 * scope, singleton or releasable behaviour is declared.
 */
package com.obnomex.feature.search.presentation

import android.content.Context
import toothpick.Factory
import toothpick.Scope

public class DefaultSearchResourceManager__Factory : Factory<com.obnomex.feature.search.presentation.DefaultSearchResourceManager> {
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun createInstance(scope: Scope): com.obnomex.feature.search.presentation.DefaultSearchResourceManager {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    return com.obnomex.feature.search.presentation.DefaultSearchResourceManager(param1)
  }

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false
}
