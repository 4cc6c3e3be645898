/*
 * Builds LinkAccountFormRepository for Toothpick from the account repository and the social login
 * form found in the scope it is given. Each call creates a new instance with no scope or singleton
 * annotation.
 */
package fr.m6.m6replay.feature.linkaccount.data

import toothpick.Factory
import toothpick.Scope

public class LinkAccountFormRepository__Factory : Factory<LinkAccountFormRepository> {
  public override fun createInstance(scope: Scope): LinkAccountFormRepository {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(account2.AccountRepository::class.java) as account2.AccountRepository
    val param2 = targetScope.getInstance(app.socialform.SocialLoginForm::class.java) as app.socialform.SocialLoginForm
    // The arguments follow the constructor's order: account repository first, form factory second.
    return LinkAccountFormRepository(param1, param2)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * This flag and the ones below all return false, so no instance is kept between requests.
   */
  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
