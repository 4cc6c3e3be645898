/*
 * Toothpick factory that builds a new ChangeEmailVerificationFormRepository. It resolves a
 * Context, the verification form factory, a UserManager, the email verification repository and a
 * FormResourceProvider from the given scope, in constructor order.
 */
package com.obnomex.feature.accountmanagement.data.changeemail

import emailverification.EmailVerificationRepository
import android.content.Context
import emailforms.ChangeEmailVerificationFormFactory
import formdata.FormResourceProvider
import toothpick.Factory
import toothpick.Scope
import fr.m6.m6replay.user.UserManager2 as UserManager

public class ChangeEmailVerificationFormRepository__Factory : Factory<ChangeEmailVerificationFormRepository> {
  override fun createInstance(scope: Scope): ChangeEmailVerificationFormRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    val param2 = targetScope.getInstance(ChangeEmailVerificationFormFactory::class.java)
    // Requested as UserManager2 through the import alias, although the repository later needs it
    // to be a GigyaUserManager.
    val param3 = targetScope.getInstance(UserManager::class.java)
    val param4 = targetScope.getInstance(EmailVerificationRepository::class.java)
    val param5 = targetScope.getInstance(FormResourceProvider::class.java)
    return ChangeEmailVerificationFormRepository(param1, param2, param3, param4, param5)
  }

  /**
   * Resolution uses the passed scope unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, matching a class with no scope, singleton or releasable annotation.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
