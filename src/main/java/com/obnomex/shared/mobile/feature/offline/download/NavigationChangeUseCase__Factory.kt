/*
 * Toothpick factory that builds a new NavigationChangeUseCase on each createInstance call, handing
 * it a NavigationStoreProducer from the caller's scope. Every flag method returns false, so no
 * scope or singleton behaviour is declared.
 */
package com.obnomex.shared.mobile.feature.offline.download

import toothpick.Factory
import toothpick.Scope

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class NavigationChangeUseCase__Factory : Factory<NavigationChangeUseCase> {
  public override fun createInstance(scope: Scope): NavigationChangeUseCase {
    val targetScope = getTargetScope(scope)
    // NavigationStoreProducer is resolved from the scope passed in, and each call returns a new
    // instance.
    return NavigationChangeUseCase(targetScope.getInstance(navigation.NavigationStoreProducer::class.java))
  }

  /**
   * Returning the given scope unchanged ties the factory to no particular scope, matching
   * hasScopeAnnotation returning false.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
