/*
 * Builds DefaultSubmitResetPasswordFormUseCase for Toothpick from the throwable mapper, account
 * repository and account tagging plan bound in the given scope.
 */
package fr.m6.m6replay.feature.resetpassword

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import account2.AccountRepository
import toothpick.Factory
import toothpick.Scope

public class DefaultSubmitResetPasswordFormUseCase__Factory : Factory<DefaultSubmitResetPasswordFormUseCase> {
  public override fun createInstance(scope: Scope): DefaultSubmitResetPasswordFormUseCase {
    val parentScope = getTargetScope(scope)
    // The arguments follow the constructor's order, and the repository is requested by the
    // AccountRepository type the use case stores.
    return DefaultSubmitResetPasswordFormUseCase(
        parentScope.getInstance(ThrowableMapper::class.java) as ThrowableMapper,
        parentScope.getInstance(AccountRepository::class.java) as AccountRepository,
        parentScope.getInstance(AccountTaggingPlan::class.java) as AccountTaggingPlan)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  /**
   * No flag is set, so Toothpick makes a new instance for each injection.
   */
  public override fun hasScopeAnnotation(): Boolean = false
}
