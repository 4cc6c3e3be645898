/*
 * Toothpick factory for MaterialAlertDialogBuilderFactory that needs nothing from the scope, since
 * the constructor takes no arguments. All annotation queries return false, so Toothpick builds a
 * new unscoped instance for each request.
 */
package fr.m6.m6replay.builder

import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class MaterialAlertDialogBuilderFactory__Factory : Factory<MaterialAlertDialogBuilderFactory> {
  override fun createInstance(scope: Scope): MaterialAlertDialogBuilderFactory {
    return MaterialAlertDialogBuilderFactory(
        )
  }

  /**
   * Returns the requesting scope itself.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
