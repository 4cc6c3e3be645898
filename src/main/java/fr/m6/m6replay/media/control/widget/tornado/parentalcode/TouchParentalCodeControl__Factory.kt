/*
 * Toothpick factory that builds a TouchParentalCodeControl by resolving its
 * DefaultParentalControlConfiguration from the given scope. Every annotation query returns false,
 * so each call yields a new control resolved in the caller's scope.
 */
package fr.m6.m6replay.media.control.widget.tornado.parentalcode

import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration

import toothpick.Factory
import toothpick.Scope

class TouchParentalCodeControl__Factory : Factory<TouchParentalCodeControl> {
  override fun createInstance(scope: Scope): TouchParentalCodeControl {
    val targetScope = getTargetScope(scope)
    // The unqualified lookup requests the concrete DefaultParentalControlConfiguration class, not
    // an interface, so the scope must bind that class.
    val configuration = targetScope.getInstance(DefaultParentalControlConfiguration::class.java)
    return TouchParentalCodeControl(configuration)
  }
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  /**
   * Returns the given scope itself, so no parent scope is chosen for resolution.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
}
