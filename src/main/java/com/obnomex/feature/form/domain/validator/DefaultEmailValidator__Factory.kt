/*
 * Builds DefaultEmailValidator for Toothpick by resolving LocalizedStrings from the given scope;
 * the validator asks that provider for its error message while it is being constructed.
 */
package com.obnomex.feature.form.domain.validator

import i18n.LocalizedStrings
import toothpick.Factory
import toothpick.Scope

public class DefaultEmailValidator__Factory : Factory<DefaultEmailValidator> {

  override fun createInstance(scope: Scope): DefaultEmailValidator {
    val targetScope: Scope = getTargetScope(scope)
    val stringProvider: LocalizedStrings =
        targetScope.getInstance(LocalizedStrings::class.java) as LocalizedStrings
    // Each call asks the provider for the message again, because a new validator is built every
    // time.
    val defaultEmailValidator = DefaultEmailValidator(stringProvider)
    return defaultEmailValidator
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

  /**
   * No scope annotation, so the validator is not bound to a particular scope.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
