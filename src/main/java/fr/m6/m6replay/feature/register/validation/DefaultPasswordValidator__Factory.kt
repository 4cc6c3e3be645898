/*
 * Toothpick factory for DefaultPasswordValidator; its only input is the RegisterStringProvider
 * bound in the requesting scope, so the validator uses that binding's texts.
 */
package fr.m6.m6replay.feature.register.validation

import toothpick.Factory
import toothpick.Scope

class DefaultPasswordValidator__Factory : Factory<DefaultPasswordValidator> {
  override fun createInstance(scope: Scope): DefaultPasswordValidator = getTargetScope(scope).run {
      // The cast restates the type getInstance already returns.
      DefaultPasswordValidator(getInstance(RegisterStringProvider::class.java) as RegisterStringProvider)}

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All flags false: a new validator per request, nothing kept.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
