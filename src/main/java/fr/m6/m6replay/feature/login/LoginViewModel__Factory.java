/*
 * Builds a LoginViewModel for Toothpick by resolving five collaborators from the caller's scope:
 * the login and social login use cases, the use case listing available social providers, the
 * next-step use case and the account tagging plan. Each is fetched once per call and handed to the
 * constructor in parameter order, so a new view model comes back every time. No flag asks
 * Toothpick to keep or release it.
 */
package fr.m6.m6replay.feature.login;

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan;
import fr.m6.m6replay.feature.account.usecase.GetNextStepUseCase;
import com.obnomex.feature.authentication.domain.login.LoginUseCase;
import com.obnomex.feature.authentication.domain.sociallogin.SocialLoginUseCase;
import fr.m6.m6replay.feature.profile.usecase.GetAvailableSocialLoginProvidersUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class LoginViewModel__Factory implements Factory<LoginViewModel> {
  @Override
  public LoginViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LoginUseCase loginUseCase = getTargetScope(targetScope).getInstance(LoginUseCase.class);
    SocialLoginUseCase socialLoginUseCase = getTargetScope(targetScope).getInstance(SocialLoginUseCase.class);
    GetAvailableSocialLoginProvidersUseCase getAvailableSocialLoginProvidersUseCase = getTargetScope(targetScope).getInstance(GetAvailableSocialLoginProvidersUseCase.class);
    GetNextStepUseCase getNextStepUseCase = getTargetScope(targetScope).getInstance(GetNextStepUseCase.class);
    AccountTaggingPlan accountTaggingPlan = getTargetScope(targetScope).getInstance(AccountTaggingPlan.class);
    // All five parameter types differ, so passing them out of order fails to compile rather than
    // silently swapping values.
    return new LoginViewModel(loginUseCase
        , socialLoginUseCase
        , getAvailableSocialLoginProvidersUseCase
        , getNextStepUseCase
        , accountTaggingPlan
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
