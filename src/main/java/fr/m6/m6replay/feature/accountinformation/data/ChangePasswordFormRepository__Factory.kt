/*
 * Toothpick factory that builds a ChangePasswordFormRepository around the FormSupplier bound in
 * the target scope.
 */
package fr.m6.m6replay.feature.accountinformation.data

import app.form.FormSupplier
import toothpick.Factory
import toothpick.Scope

class ChangePasswordFormRepository__Factory : Factory<fr.m6.m6replay.feature.accountinformation.data.ChangePasswordFormRepository> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.accountinformation.data.ChangePasswordFormRepository {
    // The FormSupplier bound in this scope decides which form the repository emits; this factory
    // does not choose the implementation.
    val targetScope = getTargetScope(scope)
    return fr.m6.m6replay.feature.accountinformation.data.ChangePasswordFormRepository(
    targetScope.getInstance(FormSupplier::class.java)
    )
  }

  /**
   * The scope asked is used as is, and with no annotation flag set, each createInstance call makes
   * a new repository.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
