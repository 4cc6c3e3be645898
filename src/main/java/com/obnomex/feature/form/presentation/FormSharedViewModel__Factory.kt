/*
 * Builds FormSharedViewModel for Toothpick through its no-argument constructor, so nothing is
 * resolved from the scope.
 */
package com.obnomex.feature.form.presentation

import toothpick.Factory
import toothpick.Scope

class FormSharedViewModel__Factory : Factory<FormSharedViewModel> {
  override fun createInstance(scope: Scope): FormSharedViewModel {
    val formSharedViewModel = FormSharedViewModel()
    return formSharedViewModel
  }

  /**
   * Every annotation flag is false, so Toothpick treats the instance as unscoped instead of
   * caching or releasing it in the scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
