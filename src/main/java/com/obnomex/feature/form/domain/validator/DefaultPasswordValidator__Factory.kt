/*
 * Lets Toothpick create DefaultPasswordValidator: createInstance pulls LocalizedStrings from the
 * requesting scope and hands it to the constructor, which reads the messages for the four password
 * rules from it.
 */
package com.obnomex.feature.form.domain.validator

import i18n.LocalizedStrings
import toothpick.Factory
import toothpick.Scope

public class DefaultPasswordValidator__Factory : Factory<DefaultPasswordValidator> {

  override fun createInstance(scope: Scope): DefaultPasswordValidator {
    val targetScope: Scope = getTargetScope(scope)
    val stringProvider: LocalizedStrings =
        targetScope.getInstance(LocalizedStrings::class.java) as LocalizedStrings
    // Each call builds a new validator and so reads those messages again, since none of the flags
    // below marks it as a singleton.
    val defaultPasswordValidator = DefaultPasswordValidator(stringProvider)
    return defaultPasswordValidator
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
