/*
 * Toothpick factory that builds a DefaultChangePasswordFormFactory around the FormFieldInfo bound
 * in the target scope.
 */
package fr.m6.m6replay.feature.accountinformation.data

import app.form.FormFieldInfo
import toothpick.Factory
import toothpick.Scope

class DefaultChangePasswordFormFactory__Factory : Factory<fr.m6.m6replay.feature.accountinformation.data.DefaultChangePasswordFormFactory> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.accountinformation.data.DefaultChangePasswordFormFactory {
    // The FormFieldInfo resolved here supplies the step title and both button texts of every form
    // the factory builds.
    val targetScope = getTargetScope(scope)
    return fr.m6.m6replay.feature.accountinformation.data.DefaultChangePasswordFormFactory(
    targetScope.getInstance(FormFieldInfo::class.java)
    )
  }

  /**
   * The scope asked is used as is, and with all annotation flags false, no annotation makes
   * Toothpick keep the instance.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
