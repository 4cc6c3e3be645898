/*
 * Toolbox factory for GridFragment. It builds the fragment with its no-argument constructor and
 * then fills the injected fields from the same scope it was asked with. It reports no scope,
 * singleton or releasable annotations.
 */
package fr.m6.m6replay.feature.grid

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GridFragment__Factory : Factory<GridFragment> {

  private val memberInjector : MemberInjector<GridFragment> = GridFragment__MemberInjector()

  override fun createInstance(scope: Scope): GridFragment {
    val targetScope = getTargetScope(scope)
    val gridFragment = GridFragment()
    // Field injection runs here, at creation time. GridFragment.onCreate injects again through its
    // own fragment scope.
    memberInjector.inject(gridFragment, targetScope)
    return gridFragment
  }

   override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

   override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

   override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

   override fun hasReleasableAnnotation(): Boolean {
    return false
  }

   override fun hasScopeAnnotation(): Boolean {
    return false
  }

   override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
