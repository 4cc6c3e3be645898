/*
 * Creates a LoginViewModel from a SubmitSocialLoginUseCase, a SocialLoginConfig, a
 * FormFieldsSource and a LoginTracker, all resolved in the requesting scope. All flag methods
 * return false and getTargetScope passes the scope through, so the view model gets its
 * collaborators from whichever scope asks for it.
 */
package fr.m6.m6replay.feature.login.viewmodel;

import com.obnomex.feature.account.domain.sociallogin.SubmitSocialLoginUseCase;

import formfields.FormFieldsSource;

import toothpick.Factory;
import toothpick.Scope;

import logintracking.LoginTracker;

import socialconfig.SocialLoginConfig;

public final class LoginViewModel__Factory implements Factory<LoginViewModel> {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public LoginViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The four lookups run in constructor order; if any throws, the later ones are skipped and no
    // view model is returned.
    return new LoginViewModel(
        targetScope.getInstance(SubmitSocialLoginUseCase.class),
        targetScope.getInstance(SocialLoginConfig.class),
        targetScope.getInstance(FormFieldsSource.class),
        targetScope.getInstance(LoginTracker.class)
    );
  }
}
