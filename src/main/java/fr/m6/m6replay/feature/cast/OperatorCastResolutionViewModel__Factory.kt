/*
 * Toothpick factory that builds OperatorCastResolutionViewModel with the OperatorDetector found in
 * the requesting scope. Every annotation check returns false, so the view model is unscoped and
 * each request builds a new one.
 */
package fr.m6.m6replay.feature.cast

import fr.m6.m6replay.feature.operator.OperatorDetector
import toothpick.Factory
import toothpick.Scope

@Suppress("UNCHECKED_CAST")
class OperatorCastResolutionViewModel__Factory : Factory<OperatorCastResolutionViewModel> {
  override fun createInstance(scope: Scope): OperatorCastResolutionViewModel {
    val targetScope = getTargetScope(scope)
    val operatorDetector = targetScope.getInstance(OperatorDetector::class.java) as OperatorDetector
    return OperatorCastResolutionViewModel(operatorDetector)
  }

  /**
   * Returning the caller's own scope means the detector comes from whichever scope asks for the
   * view model.
   */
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
