/*
 * Creates DallaViaViewModel for the toothpick injector. The view model takes no dependencies, so
 * createInstance never reads the scope, and every annotation flag returns false.
 */
package com.obnomex.shared.mobile.feature.dallavia

import toothpick.Factory
import toothpick.Scope

class DallaViaViewModel__Factory : Factory<DallaViaViewModel> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * A new view model is built on each call, with no lookup in the scope.
   */
  override fun createInstance(scope: Scope): DallaViaViewModel = DallaViaViewModel(
    )

  override fun hasProvidesReleasableAnnotation(): Boolean = false

}
