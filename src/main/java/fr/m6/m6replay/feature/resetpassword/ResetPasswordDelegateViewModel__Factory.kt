/*
 * Builds ResetPasswordDelegateViewModel for Toothpick with the AccountTaggingPlan bound in the
 * given scope.
 */
package fr.m6.m6replay.feature.resetpassword

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import toothpick.Factory
import toothpick.Scope

public class ResetPasswordDelegateViewModel__Factory : Factory<ResetPasswordDelegateViewModel> {
  public override fun createInstance(scope: Scope): ResetPasswordDelegateViewModel {
    val parentScope = getTargetScope(scope)
    // The constructor is called directly, and with every flag false, each call yields a separate
    // ViewModel instance.
    return ResetPasswordDelegateViewModel(
        parentScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
