/*
 * Builds a GridFragment with its no-argument constructor and then fills its injected fields from
 * the requesting scope. All annotation flags report false, so the instance is not tied to a scope
 * or kept as a singleton.
 */
package com.obnomex.shared.mobile.feature.grid

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

public class GridFragment__Factory : Factory<GridFragment> {
  /**
   * One injector is shared by every fragment this factory creates.
   */
  private val memberInjector: MemberInjector<GridFragment> = GridFragment__MemberInjector()

  public override fun createInstance(scope: Scope): GridFragment {
    val targetScope = getTargetScope(scope)
    return GridFragment().apply {
      memberInjector.inject(this, targetScope)
    }
  }

  /**
   * Dependencies resolve from the scope the caller passed, unchanged.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
