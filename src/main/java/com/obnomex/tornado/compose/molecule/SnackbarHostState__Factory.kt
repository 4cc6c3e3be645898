/*
 * Toothpick's factory for SnackbarHostState, which takes no dependency from the scope.
 */
package com.obnomex.tornado.compose.molecule

import toothpick.Factory
import toothpick.Scope

class SnackbarHostState__Factory : Factory<SnackbarHostState> {
  override fun createInstance(scope: Scope): SnackbarHostState {
    return SnackbarHostState()
  }

  /**
   * All flags are false, so the state is unscoped and each injection gets a new SnackbarHostState.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
