/*
 * Toothpick factory that creates DefaultEmailValidationHelpFormFactory, resolving its resources
 * provider and FormStorageInfo from the requesting scope.
 */
package com.obnomex.feature.authentication.data.emailvalidationhelp

import com.obnomex.feature.form.data.FormStorageInfo
import toothpick.Factory
import toothpick.Scope

class DefaultEmailValidationHelpFormFactory__Factory : Factory<DefaultEmailValidationHelpFormFactory> {
  override fun createInstance(scope: Scope): DefaultEmailValidationHelpFormFactory {
    val targetScope = getTargetScope(scope)
    // Both arguments come from the scope passed in, since getTargetScope returns it as is. With
    // every flag false, each request gets a new factory instance.
    return DefaultEmailValidationHelpFormFactory(targetScope.getInstance(EmailValidationHelpResourcesProvider::class.java), targetScope.getInstance(FormStorageInfo::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
