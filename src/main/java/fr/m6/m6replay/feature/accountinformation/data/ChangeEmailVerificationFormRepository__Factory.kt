/*
 * Toothpick factory that builds a ChangeEmailVerificationFormRepository from five dependencies
 * looked up in the target scope: Context, ChangeEmailVerificationFormFactory, UserManager2,
 * ActionSource and Labeled.
 */
package fr.m6.m6replay.feature.accountinformation.data

import android.content.Context
import app.form.ActionSource
import emailforms.ChangeEmailVerificationFormFactory
import fr.m6.m6replay.user.UserManager2
import app.form.resources.Labeled
import toothpick.Factory
import toothpick.Scope

class ChangeEmailVerificationFormRepository__Factory : Factory<fr.m6.m6replay.feature.accountinformation.data.ChangeEmailVerificationFormRepository> {
  override fun createInstance(scope: Scope): fr.m6.m6replay.feature.accountinformation.data.ChangeEmailVerificationFormRepository {
    // The target scope is the requesting scope, so the ActionSource whose resolveAction runs on
    // each getForm, and the Labeled that titles the error-step form, are whatever that scope
    // binds.
    val targetScope = getTargetScope(scope)
    // Arguments are passed by position, so this order must match the repository's constructor
    // parameters exactly.
    return fr.m6.m6replay.feature.accountinformation.data.ChangeEmailVerificationFormRepository(
    targetScope.getInstance(Context::class.java),
    targetScope.getInstance(ChangeEmailVerificationFormFactory::class.java),
    targetScope.getInstance(UserManager2::class.java),
    targetScope.getInstance(ActionSource::class.java),
    targetScope.getInstance(Labeled::class.java)
    )
  }

  /**
   * All annotation flags false: nothing is cached by scope or singleton annotation.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
