/*
 * Assembles a RegisterViewModel for Toothpick from thirteen collaborators resolved in the caller's
 * scope: the password and email validators, the premium authentication strategy, the consent,
 * register, login, social login, social provider, next-step and profile-field use cases, the
 * account tagging plan, the app Config and a manager instance. Each lookup runs once per
 * createInstance call, in constructor parameter order, and the results go straight to the
 * constructor, so each call yields a new view model. All annotation flags are false and
 * getTargetScope returns its input, which leaves the instance unscoped.
 */
package fr.m6.m6replay.feature.register;

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan;
import config.Config;
import fr.m6.m6replay.feature.account.usecase.GetNextStepUseCase;
import fr.m6.m6replay.feature.gdpr.usecase.UpdateAccountConsentUseCase;
import com.obnomex.feature.authentication.domain.login.LoginUseCase;
import com.obnomex.feature.authentication.domain.sociallogin.SocialLoginUseCase;
import fr.m6.m6replay.feature.premium.PremiumAuthenticationStrategy;
import fr.m6.m6replay.feature.profile.usecase.GetAvailableSocialLoginProvidersUseCase;
import fr.m6.m6replay.feature.profile.usecase.GetProfileFieldsForScreenUseCase;
import fr.m6.m6replay.feature.register.usecase.RegisterUseCase;
import app.fieldvalidation.EmailValidator;
import fr.m6.m6replay.feature.register.validation.PasswordValidator;
import fr.m6.m6replay.manager.M6GigyaManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RegisterViewModel__Factory implements Factory<RegisterViewModel> {
  @Override
  public RegisterViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup order mirrors the constructor's parameter list, which keeps this block easy to
    // check against RegisterViewModel when a parameter is added or removed.
    PasswordValidator passwordValidator = getTargetScope(targetScope).getInstance(PasswordValidator.class);
    EmailValidator emailValidator = getTargetScope(targetScope).getInstance(EmailValidator.class);
    PremiumAuthenticationStrategy premiumAuthenticationStrategy = getTargetScope(targetScope).getInstance(PremiumAuthenticationStrategy.class);
    UpdateAccountConsentUseCase updateAccountConsentUseCase = getTargetScope(targetScope).getInstance(UpdateAccountConsentUseCase.class);
    RegisterUseCase registerUseCase = getTargetScope(targetScope).getInstance(RegisterUseCase.class);
    // LoginUseCase and SocialLoginUseCase are looked up by the same classes
    // LoginViewModel__Factory uses; whether both view models share one object depends on how the
    // scope binds them.
    LoginUseCase loginUseCase = getTargetScope(targetScope).getInstance(LoginUseCase.class);
    SocialLoginUseCase socialLoginUseCase = getTargetScope(targetScope).getInstance(SocialLoginUseCase.class);
    GetAvailableSocialLoginProvidersUseCase getAvailableSocialLoginProvidersUseCase = getTargetScope(targetScope).getInstance(GetAvailableSocialLoginProvidersUseCase.class);
    GetNextStepUseCase getNextStepUseCase = getTargetScope(targetScope).getInstance(GetNextStepUseCase.class);
    GetProfileFieldsForScreenUseCase getProfileFieldsForScreenUseCase = getTargetScope(targetScope).getInstance(GetProfileFieldsForScreenUseCase.class);
    AccountTaggingPlan accountTaggingPlan = getTargetScope(targetScope).getInstance(AccountTaggingPlan.class);
    Config config = getTargetScope(targetScope).getInstance(Config.class);
    M6GigyaManager m6GigyaManager = getTargetScope(targetScope).getInstance(M6GigyaManager.class);
    // All thirteen parameter types differ, so an argument out of order fails to compile; adding a
    // dependency means adding both a lookup above and an argument here.
    return new RegisterViewModel(passwordValidator
        , emailValidator
        , premiumAuthenticationStrategy
        , updateAccountConsentUseCase
        , registerUseCase
        , loginUseCase
        , socialLoginUseCase
        , getAvailableSocialLoginProvidersUseCase
        , getNextStepUseCase
        , getProfileFieldsForScreenUseCase
        , accountTaggingPlan
        , config
        , m6GigyaManager
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
