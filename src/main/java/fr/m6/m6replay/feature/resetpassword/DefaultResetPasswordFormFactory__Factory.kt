/*
 * Assembles DefaultResetPasswordFormFactory for Toothpick from three scope bindings: the reset
 * password texts, the email validator and the account resource provider. getTargetScope returns
 * the scope passed in, so all three are looked up there.
 */
package fr.m6.m6replay.feature.resetpassword

import com.obnomex.feature.form.data.AccountResourceProvider
import resetpassword.ResetPasswordTexts
import toothpick.Factory
import toothpick.Scope
import com.obnomex.feature.form.domain.validator.DefaultEmailValidator

public class DefaultResetPasswordFormFactory__Factory : Factory<DefaultResetPasswordFormFactory> {
  public override fun createInstance(scope: Scope): DefaultResetPasswordFormFactory {
    val parentScope = getTargetScope(scope)
    // The resource provider is requested by its interface, so the scope must bind a
    // ResetPasswordTexts implementation.
    return DefaultResetPasswordFormFactory(
        parentScope.getInstance(ResetPasswordTexts::class.java) as ResetPasswordTexts,
        parentScope.getInstance(DefaultEmailValidator::class.java) as DefaultEmailValidator,
        parentScope.getInstance(AccountResourceProvider::class.java) as AccountResourceProvider)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  /**
   * With every flag false, Toothpick binds no singleton, so each injection gets a fresh form
   * factory.
   */
  public override fun hasScopeAnnotation(): Boolean = false
}
