/*
 * Toothpick factory that creates a DefaultParentalControlConfiguration with its no-argument
 * constructor and resolves nothing from the scope. All the annotation flags return false, so the
 * factory declares no scope or singleton binding.
 */
package fr.m6.m6replay.feature.parentalcontrol

import toothpick.Factory
import toothpick.Scope

class DefaultParentalControlConfiguration__Factory : Factory<DefaultParentalControlConfiguration> {
  override fun createInstance(scope: Scope): DefaultParentalControlConfiguration = DefaultParentalControlConfiguration()
  
  override fun getTargetScope(scope: Scope): Scope = scope
  
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  
  override fun hasReleasableAnnotation(): Boolean = false
  
  override fun hasScopeAnnotation(): Boolean = false
  
  override fun hasSingletonAnnotation(): Boolean = false
}
