/*
 * Toothpick factory that builds a DefaultEmailVerificationRepository around the AccountRepository
 * bound in the target scope.
 */
package fr.m6.m6replay.feature.accountinformation.data

import account2.AccountRepository
import toothpick.Factory
import toothpick.Scope

class DefaultEmailVerificationRepository__Factory : Factory<fr.m6.m6replay.feature.accountinformation.data.DefaultEmailVerificationRepository> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.accountinformation.data.DefaultEmailVerificationRepository {
    // Each instance starts with no stored token, so resolveAction and resolveLink must reach the
    // same instance for the token to carry over.
    val targetScope = getTargetScope(scope)
    return fr.m6.m6replay.feature.accountinformation.data.DefaultEmailVerificationRepository(
    targetScope.getInstance(AccountRepository::class.java)
    )
  }

  /**
   * With no annotation flag set, Toothpick does not cache this stateful repository because of
   * annotations; each createInstance call gives a new one.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
