/*
 * Creates IsAccountQualifiedUseCase objects for Toothpick by fetching an AccountProvider and an
 * OnBoardingConfig from the requesting scope and passing them to the constructor in that order.
 * All five annotation flags are false, so nothing is cached and each injection gets a new use
 * case.
 */
package fr.m6.m6replay.feature.account.usecase;

import app.account.AccountProvider;

import fr.m6.m6replay.component.config.OnBoardingConfig;

import toothpick.Factory;
import toothpick.Scope;

public final class IsAccountQualifiedUseCase__Factory implements Factory<IsAccountQualifiedUseCase> {
  @Override
  public IsAccountQualifiedUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If either lookup throws, the constructor is never reached.
    AccountProvider param0 = targetScope.getInstance(AccountProvider.class);
    OnBoardingConfig param1 = targetScope.getInstance(OnBoardingConfig.class);
    return new IsAccountQualifiedUseCase(param0, param1);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
